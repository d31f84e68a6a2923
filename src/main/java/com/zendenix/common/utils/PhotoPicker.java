package com.zendenix.common.utils;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.zendenix.common.interfaces.ActivityResultCallback;
import com.zendenix.common.interfaces.ImagePickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo for a screen: a new one from the camera or one from the gallery, copied into the
 * cache. The listener gets the file, or no file when the user backed out.
 */
public class PhotoPicker {
    /** The FileProvider authority of the manifest, for camera photos. */
    public static String authority = "com.zendenix.main.fileprovider";
    private final FragmentActivity activity;
    private final ProcessFragmentHelper helper;
    private ImagePickListener listener;

    public PhotoPicker(FragmentActivity activity) {
        this.activity = activity;
        helper = new ProcessFragmentHelper(activity);
    }

    public void setListener(ImagePickListener listener) {
        this.listener = listener;
    }

    /** A camera photo; crop asks for a cropped one, which this picker does not offer. */
    public void requestCameraPermission(boolean crop) {
        helper.runWithPermissions(new String[]{Manifest.permission.CAMERA}, () -> {
            final File file = newFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, authority, file))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            helper.startIntent(intent, new Result() {
                @Override
                public void onResult(Intent data) {
                    listener.onComplete(file);
                }
            });
        });
    }

    /** A photo of the gallery; crop as above. */
    public void requestGalleryPermission(boolean crop) {
        helper.runWithPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, () ->
                helper.startIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), new Result() {
                    @Override
                    public void onResult(Intent data) {
                        File file = newFile();
                        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        } catch (Exception e) {
                            listener.onComplete();
                            return;
                        }
                        listener.onComplete(file);
                    }
                }));
    }

    private File newFile() {
        return new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
    }

    private abstract class Result extends ActivityResultCallback {
        @Override
        public void onCancel() {
            listener.onComplete();
        }
    }
}
