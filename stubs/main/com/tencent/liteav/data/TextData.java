// Stand-in for Tencent LiteAV's caption text (com.tencent.liteav, a video engine, not rebuilt): two lines.
package com.tencent.liteav.data;

public class TextData {
    public String primary;
    public String secondary;

    public boolean isValid() {
        return primary != null || secondary != null;
    }
}
