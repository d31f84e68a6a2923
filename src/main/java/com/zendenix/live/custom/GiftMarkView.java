/*
 * Draws up to three bitmap icons along the top of a plain view: one at the top-left, one at the
 * top-right, and a third in the right column, placed below the top-right one when that one is set.
 * Icon resources come from layout attributes, or later from setIcons, which triggers a redraw.
 * onSizeChanged records the width that onDraw uses to right-align icons, so the right-side icons
 * are placed by width only after the first size pass. Each bitmap is stretched from its full size
 * into a fixed dp-sized box.
 */
package com.zendenix.live.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zendenix.live.R;

public class GiftMarkView extends View {

    private Context context;

    private float density;

    /**
     * Raw pixels, not scaled by density; it widens the right-side icon boxes to the left and pads
     * the bottom of the lower right icon.
     */
    private int margin = 15;

    private int leftIconRes;

    private int leftIconWidth;

    private int centerIconRes;

    private int rightIconRes;

    private int rightIconWidth;

    private int iconHeight;

    private Paint paint;

    private int viewWidth;

    public GiftMarkView(Context context) {
        this(context, null);
    }

    public GiftMarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GiftMarkView);
        leftIconRes = ta.getResourceId(R.styleable.GiftMarkView_gm_icon_res_1, 0);
        rightIconRes = ta.getResourceId(R.styleable.GiftMarkView_gm_icon_res_2, 0);
        centerIconRes = ta.getResourceId(R.styleable.GiftMarkView_gm_icon_res_3, 0);
        ta.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Icon boxes are fixed in dp: at density 2 the left box is 48×20 px and the right boxes
        // are 24 px wide plus margin.
        leftIconWidth = dpToPx(24);
        rightIconWidth = dpToPx(12);
        iconHeight = dpToPx(10);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: density 1.5 and 25 dp gives 37.5 + 0.5 = 38.
        return (int) (density * dp + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 左上角图标
        if (leftIconRes != 0) {
            // A resource id of 0 means no icon. The drawable must be a BitmapDrawable or the cast
            // throws; its whole bitmap is stretched into the box whatever its aspect ratio.
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, leftIconRes)).getBitmap();
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect dst = new Rect(0, 0, leftIconWidth, iconHeight);
            canvas.drawBitmap(bitmap, src, dst, paint);
        }

        // 右上角图标
        if (rightIconRes != 0) {
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, rightIconRes)).getBitmap();
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // With viewWidth 300 and density 2 this box spans x 261 to 300, so it is
            // rightIconWidth plus margin wide and reaches the right edge.
            Rect dst = new Rect(viewWidth - rightIconWidth - margin, 0, viewWidth, iconHeight);
            canvas.drawBitmap(bitmap, src, dst, paint);
        }

        // 右侧图标，有右上角图标时画在它的下方
        if (centerIconRes != 0) {
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, centerIconRes)).getBitmap();
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            int top = 0;
            if (rightIconRes != 0) {
                // The offset is the top-right bitmap's own pixel height, not the scaled
                // iconHeight, so a 30 px tall source pushes this icon down by 30 even though the
                // icon above is drawn 20 px tall.
                Bitmap rightBitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, rightIconRes)).getBitmap();
                int h = rightBitmap.getHeight();
                top += h;
            }
            // Continuing the example with a 30 px right bitmap: top is 35 and bottom is 30 + 20 +
            // 15 = 65.
            Rect dst = new Rect(viewWidth - rightIconWidth - margin, top + 5, viewWidth, top + iconHeight + margin);
            canvas.drawBitmap(bitmap, src, dst, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the width is kept, because every icon is anchored at the top and the height is not
        // needed.
        viewWidth = w;
    }

    /**
     * 设置三个图标资源
     */
    public void setIcons(int leftIconRes, int rightIconRes, int centerIconRes) {
        this.leftIconRes = leftIconRes;
        this.rightIconRes = rightIconRes;
        this.centerIconRes = centerIconRes;
        // Pass 0 for any slot to hide it; the redraw reloads each drawable in onDraw.
        invalidate();
    }

}
