/*
 * Static java.io helpers that read and write raw bytes, UTF-8 text and Java-serialized objects,
 * read the lines of a stream, list or delete directories, and zip file trees. Every write goes
 * through createFile, which makes missing parent folders and an empty file, and then overwrites
 * that file. writeBytes, writeString, writeObject, readBytes and readString swallow errors and
 * report failure as false or null. readObject, addToZip and zipFiles let IOException propagate.
 */
package app.core.common.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

public final class FileStore
{
    /**
     * Returns false for a null or directory target. A null array writes an empty file, truncating
     * any existing content.
     */
    private static boolean writeBytes(File paramFile, byte[] paramArrayOfByte)
    {
        boolean bool = false;
        if (paramFile == null) {
            return bool;
        }
        bool = paramFile.isDirectory();
        if (bool) {
            return false;
        }
        FileOutputStream localFileOutputStream = null;
        try
        {
            if (paramArrayOfByte == null) {
                paramArrayOfByte = new byte[0];
            }
            createFile(paramFile);
            localFileOutputStream = new FileOutputStream(paramFile);
            localFileOutputStream.write(paramArrayOfByte);
        }
        catch (Throwable localThrowable)
        {
            // On failure the stream is closed and false returned; by then the file may already
            // exist, empty or truncated.
            IOUtils.closeQuietly(localFileOutputStream);
            return false;
        }
        IOUtils.closeQuietly(localFileOutputStream);
        return true;
    }

    /**
     * Returns null when the file is null, missing or a directory. Deserialization errors reach the
     * caller, and the object stream is closed in finally.
     */
    public static Object readObject(File paramFile) throws IOException, ClassNotFoundException
    {
        ObjectInputStream localObjectInputStream = null;
        if (paramFile != null)
        {
            if (paramFile.exists() && !paramFile.isDirectory())
            {
                try
                {
                    localObjectInputStream = new ObjectInputStream(new FileInputStream(paramFile));
                    return localObjectInputStream.readObject();
                }
                finally
                {
                    IOUtils.closeQuietly((Closeable) localObjectInputStream);
                }
            }
        }
        return null;
    }

    /**
     * Decodes the whole file as UTF-8. Null means it could not be read, while an empty file yields
     * an empty string.
     */
    public static String readString(File paramFile)
    {
        byte[] arrayOfByte = readBytes(paramFile);
        if (arrayOfByte == null) {
            return null;
        }
        String str1 = "UTF-8";
        try
        {
            return new String(arrayOfByte, str1);
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException) {}
        return null;
    }

    private static byte[] readBytes(File paramFile)
    {
        if (paramFile != null && paramFile.exists())
        {
            if (!paramFile.isDirectory())
            {
                InputStream localInputStream = null;
                byte[] arrayOfByte;
                try
                {
                    localInputStream = new FileInputStream(paramFile);
                    // The buffer length comes from available(), so a 0-byte file gives an empty
                    // array rather than null.
                    arrayOfByte = new byte[localInputStream.available()];
                    localInputStream.read(arrayOfByte);
                }
                catch (Throwable localThrowable)
                {
                    IOUtils.closeQuietly((Closeable) localInputStream);
                    return null;
                }
                IOUtils.closeQuietly((Closeable) localInputStream);
                return arrayOfByte;
            }
        }
        return null;
    }

    /**
     * Resolves a relative name under the app's private files directory, e.g. "cache/a.dat" becomes
     * filesDir/cache/a.dat. Returns null if the context or its files directory is null.
     */
    public static File getFile(Context paramContext, String paramString)
    {
        File localFile = null;
        if (paramContext == null) {
            return localFile;
        }
        localFile = paramContext.getFilesDir();
        if (localFile == null) {
            return localFile;
        }
        localFile = new File(localFile, paramString);
        return localFile;
    }

    /**
     * Collects each non-blank line, trimmed and in order; for example " a ", "", "b" yields [a,
     * b]. A read error, or a null stream, ends with the lines gathered so far. Closing the reader
     * also closes the given stream.
     */
    public static ArrayList<String> readLines(InputStream paramInputStream)
    {
        ArrayList<String> localArrayList1 = new ArrayList<String>();
        BufferedReader localBufferedReader = null;
        try
        {
            InputStreamReader localInputStreamReader = new InputStreamReader(paramInputStream, "UTF-8");
            localBufferedReader = new BufferedReader(localInputStreamReader, 2048);
            while (true)
            {
                String str1 = localBufferedReader.readLine();
                if (str1 == null) {
                    return localArrayList1;
                }
                String str2 = str1.trim();
                if (!"".equals(str2)) {
                    localArrayList1.add(str2);
                }
            }
        }
        catch (Exception localException) {}
        finally
        {
            IOUtils.closeQuietly(localBufferedReader);
        }
        return localArrayList1;
    }

    /**
     * A null string reaches writeBytes as a null array and so produces an empty file.
     */
    public static boolean writeString(File paramFile, String paramString)
    {
        try
        {
            Object localObject = null;
            if (paramString != null)
            {
                String str1 = "UTF-8";
                localObject = paramString.getBytes(str1);
            }
            return writeBytes(paramFile, (byte[])localObject);
        }
        catch (Throwable localThrowable)
        {
        }
        return false;
    }

    /**
     * Replaces the file's content with one serialized object. A non-Serializable object or any I/O
     * error gives false.
     */
    public static boolean writeObject(File paramFile, Object paramObject)
    {
        if (paramFile != null && !paramFile.isDirectory())
        {
            ObjectOutputStream localObjectOutputStream = null;
            try
            {
                createFile(paramFile);
                localObjectOutputStream = new ObjectOutputStream(new FileOutputStream(paramFile));
                localObjectOutputStream.writeObject(paramObject);
            }
            catch (Throwable localThrowable)
            {
                IOUtils.closeQuietly(localObjectOutputStream);
                return false;
            }
            IOUtils.closeQuietly(localObjectOutputStream);
            return true;
        }
        return false;
    }

    /**
     * File.delete removes only files and empty directories, so a non-empty directory stays in
     * place. Errors are ignored.
     */
    public static void deleteFile(File paramFile)
    {
        try
        {
            if (paramFile != null)
            {
                boolean bool = paramFile.exists();
                if (bool) {
                    paramFile.delete();
                }
            }
        }
        catch (Throwable localThrowable) {}
    }

    /**
     * Adds a plain file as one entry, or recurses into a directory with its name appended to the
     * prefix. An empty directory contributes no entry.
     */
    private static void addToZip(File paramFile, ZipOutputStream paramZipOutputStream, String paramString) throws IOException
    {
        // With a '/' separator, prefix "logs" and file "b.txt" give "logs/b.txt", and a blank
        // prefix gives just "b.txt".
        String str1 = new StringBuilder().append(paramString).append(paramString.trim().length() == 0 ? "" : File.separator)
                .append(paramFile.getName()).toString();
        // the entry name's ISO-8859-1 bytes are reinterpreted as GB2312
        String str2 = new String(str1.getBytes("8859_1"), "GB2312");
        boolean bool = paramFile.isDirectory();
        int i = 0;
        if (bool)
        {
            File[] arrayOfFile = paramFile.listFiles();
            if (arrayOfFile != null)
            {
                int j = arrayOfFile.length;
                for (; i < j; i++) {
                    addToZip(arrayOfFile[i], paramZipOutputStream, str2);
                }
            }
            return;
        }
        // Copies in 1 MiB chunks and writes only the k bytes that each read returns.
        byte[] arrayOfByte = new byte[1048576];
        BufferedInputStream localBufferedInputStream = new BufferedInputStream(new FileInputStream(paramFile), 1048576);
        paramZipOutputStream.putNextEntry(new ZipEntry(str2));
        while (true)
        {
            int k = localBufferedInputStream.read(arrayOfByte);
            if (k == -1) {
                break;
            }
            paramZipOutputStream.write(arrayOfByte, 0, k);
        }
        localBufferedInputStream.close();
        paramZipOutputStream.flush();
        // Closing the entry lets the next call open a new one with putNextEntry.
        paramZipOutputStream.closeEntry();
    }

    /**
     * Overwrites the target with an archive that holds each given file or tree at the root, under
     * its own name.
     */
    public static void zipFiles(Collection<File> paramCollection, File paramFile) throws IOException
    {
        ZipOutputStream localZipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(paramFile), 1048576));
        for (File localFile : paramCollection) {
            addToZip(localFile, localZipOutputStream, "");
        }
        // close() writes the zip central directory, without which the archive is unreadable.
        localZipOutputStream.close();
    }

    /**
     * Returns null unless the path is an existing directory. A null filter accepts every entry.
     */
    public static File[] listFiles(File paramFile, FileFilter paramFileFilter)
    {
        if (paramFile != null && paramFile.exists() && paramFile.isDirectory()) {
            return paramFile.listFiles(paramFileFilter);
        }
        return null;
    }

    /**
     * Uses DirectoryFilter: true lists only subdirectories, false only non-directories. Returns
     * null when the path is null, missing or not a directory.
     */
    public static File[] listFiles(File paramFile, boolean paramBoolean)
    {
        File[] arrayOfFile = null;
        if (paramFile == null) {
            return arrayOfFile;
        }
        boolean bool = paramFile.exists();
        if (!bool) {
            return arrayOfFile;
        }
        bool = paramFile.isDirectory();
        if (!bool) {
            return arrayOfFile;
        }
        DirectoryFilter localDirectoryFilter = new DirectoryFilter(paramBoolean);
        arrayOfFile = paramFile.listFiles(localDirectoryFilter);
        return arrayOfFile;
    }

    /**
     * A null path makes the File constructor throw; the exception is caught and null returned.
     */
    public static File[] listFiles(String paramString, boolean paramBoolean)
    {
        try
        {
            File localFile = new File(paramString);
            return listFiles(localFile, paramBoolean);
        }
        catch (Exception localException) {}
        return null;
    }

    /**
     * Depth-first: the contents of each child are deleted before the child, and the starting path
     * is deleted last. Delete results are ignored.
     */
    public static void deleteRecursively(File paramFile)
    {
        if (paramFile != null && paramFile.exists())
        {
            if (paramFile.isDirectory())
            {
                File[] arrayOfFile = paramFile.listFiles();
                if (arrayOfFile != null)
                {
                    for (File localFile : arrayOfFile)
                    {
                        deleteRecursively(localFile);
                        localFile.delete();
                    }
                }
            }
            paramFile.delete();
        }
    }

    /**
     * Creates missing parent directories first, because createNewFile fails without them. Creation
     * errors are swallowed, so callers see them only when opening the stream fails.
     */
    private static void createFile(File paramFile)
    {
        if (paramFile != null && !paramFile.exists())
        {
            File localFile = paramFile.getParentFile();
            if (localFile != null && !localFile.exists()) {
                localFile.mkdirs();
            }
            try
            {
                paramFile.createNewFile();
            }
            catch (Throwable localThrowable)
            {
            }
        }
    }
}
