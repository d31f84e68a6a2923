/*
 * File filter that keeps only directories when built with true, and only non-directories when
 * built with false.
 */
package app.core.common.util;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter
        implements FileFilter
{
    final boolean directories;

    DirectoryFilter(boolean paramBoolean)
    {
        this.directories = paramBoolean;
    }

    @Override
    public final boolean accept(File paramFile)
    {
        return this.directories == paramFile.isDirectory();
    }
}
