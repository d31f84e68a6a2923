/*
 * Writes a Bitmap to a given file as JPEG at quality 100 and then registers that file in the
 * MediaStore images table. saveBitmap reports success once the bytes are written and flushed;
 * addToMediaStore handles its own errors, so registration problems never change that result. The
 * single shared instance is created lazily by getInstance using double-checked locking.
 */
package com.zendenix.common.utils;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.zendenix.common.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存工具
 *
 */

public class ImageSaver {

    /**
     * Created lazily by getInstance.
     */
    private static ImageSaver instance;

    /**
     * 解析选项
     */
    private BitmapFactory.Options decodeOptions;

    private ImageSaver() {
        AppContext.context.getResources();
        decodeOptions = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha, and inSampleSize 1 means decodes keep
        // full resolution.
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inDither = true;
        decodeOptions.inSampleSize = 1;
    }

    /**
     * 获取{@link ImageSaver} 实例
     */
    public static ImageSaver getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (ImageSaver.class) {
                if (instance == null) {
                    instance = new ImageSaver();
                }
            }
        }
        return instance;
    }


    private void addToMediaStore(File file) {
        try {
            String name = file.getName();
            long current = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.TITLE, name);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, current);
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, current);
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
            // Fixed JPEG type, matching the format saveBitmap always writes.
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            // Registers the written file so galleries list it, updating its row when a save of the
            // same file made one already. Failures here are only logged, so saveBitmap still
            // returns true.
            if (AppContext.context.getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values,
                    MediaStore.Images.ImageColumns.DATA + "=?", new String[]{file.getAbsolutePath()}) == 0) {
                // Inserts a new row only when the update above matched no existing row for this
                // path.
                AppContext.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存Bitmap对象
     */
    public boolean saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Quality 100 means the least lossy JPEG output; a null bitmap throws here and the
            // method returns false.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            // Called after flush so that file.length() in the media record reflects the written
            // bytes.
            addToMediaStore(file);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on both success and failure paths, including after the early
            // return.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening, compressing or flushing threw.
        return false;
    }
}
