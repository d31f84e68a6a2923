/*
 * 3D flip around the Y axis, drawn with a Camera. For each frame it interpolates the angle, pushes
 * the view along z by a share of depth, and writes the camera matrix into the transformation. It
 * then scales the perspective terms by screen density and shifts the matrix so the turn pivots at
 * centerX, centerY. The camera is only created in initialize, so applyTransformation depends on
 * the framework calling initialize first.
 */
package com.zendenix.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    // 角度
    private final float fromDegrees;
    // 目标角度
    private final float toDegrees;
    // 中央X
    private final float centerX;
    // 中央Y
    private final float centerY;
    // 深度
    private final float depth;
    // 反转绘图
    private final boolean reverse;
    // 相机
    private Camera camera;

    float density = 1f;
    public FlipAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;

        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // The density is captured once, so later changes to the display metrics do not reach this
        // animation.
        density = metrics.density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // Example: going from 0 to 90 degrees at interpolatedTime 0.5 gives 45 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        camera.save();
        if (reverse) {
            // In reverse the z offset grows from 0 to depth; otherwise it shrinks from depth to 0.
            camera.translate(0, 0, depth * interpolatedTime);
        } else {
            camera.translate(0, 0, depth * (1 - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // Saving and restoring around the changes keeps each frame's translate and rotate from
        // adding up on the shared camera.
        camera.restore();

        float[] eValues = new float[9];
        matrix.getValues(eValues);
        // Entries 6 and 7 are the x and y perspective terms; dividing them by density, for example
        // by 3, keeps the flip from looking over-stretched on dense screens.
        eValues[6] = eValues[6] / density;
        eValues[7] = eValues[7] / density;
        matrix.setValues(eValues);

        // The pre-translate moves the pivot to the origin before the rotation, and the
        // post-translate moves it back.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
