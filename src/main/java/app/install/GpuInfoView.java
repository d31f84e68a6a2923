/*
 * Reads the OpenGL renderer and vendor strings once a GL surface exists and passes them to a
 * KeyValueStore, also keeping them in static fields. The renderer attached in the constructor
 * draws nothing. GLSurfaceView calls its onSurfaceCreated callback on its rendering thread, and
 * that callback does the whole job, so nothing is read until the view's surface is created.
 */
package app.install;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.install.ErrorCodes.Reporter.Device.Gpu.KeyValueStore;

public class GpuInfoView extends GLSurfaceView {

    /**
     * These stay empty until onSurfaceCreated runs. gpuName and rendererName both receive the
     * GL_RENDERER string.
     */
    public static String gpuName = "";
    public static String rendererName = "";
    public static String vendorName = "";

    public GpuInfoView(Context context, KeyValueStore cache) {
        super(context);
        getHolder().setFormat(PixelFormat.RGB_888);
        FileLogger.debug("MyGLSurfaceView" + context);
        setRenderer(new Renderer() {
            public void onDrawFrame(GL10 gl) {
            }

            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                try {
                    gpuName = gl.glGetString(GL10.GL_RENDERER);
                    rendererName = gl.glGetString(GL10.GL_RENDERER);
                    vendorName = gl.glGetString(GL10.GL_VENDOR);

                    FileLogger.debug("onSurfaceCreated-gpu=" + gpuName);
                    FileLogger.debug("onSurfaceCreated-renderer=" + rendererName);
                    FileLogger.debug("onSurfaceCreated-vendor=" + vendorName);

                    cache.putGpuInfo(rendererName, vendorName);

                } catch (Exception e) {
                    FileLogger.debug("onSurfaceCreated: " + e);
                }
            }

            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }
        });

    }
}
