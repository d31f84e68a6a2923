/*
 * Draws a star bitmap resource in the view's top-right corner, scaled into a 14dp square. The
 * constructor sizes the square from screen density, onSizeChanged records the width, and onDraw
 * aligns the icon's right edge to that width.
 */
package com.zendenix.live.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zendenix.live.R;

/**
 * 在右上角绘制星星图标的控件
 *
 */

public class StarView extends View {

    private Context context;
    private Paint paint;
    private float density;
    private int viewWidth;//控件宽度
    private int iconSize;//图标默认尺寸

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        iconSize = dpToPx(14);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: 14dp at density 3 gives 42.5, stored as 42.
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fetched on every draw; the cast needs the resource to be a BitmapDrawable.
        BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.mipmap.icon_live_star);
        Bitmap bitmap = drawable.getBitmap();
        if (bitmap != null) {
            // The whole bitmap is scaled into the square; at width 300 and size 42 it fills x 258
            // to 300, y 0 to 42.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(viewWidth - iconSize, 0, viewWidth, iconSize), paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Height is ignored, since the icon is always drawn from the top edge.
        viewWidth = w;
    }
}
