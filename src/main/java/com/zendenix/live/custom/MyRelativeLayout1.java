/*
 * Relative layout that paints a solid rounded-rectangle overlay on top of its children, with two
 * holes cut out of it: a rounded inner window and a thin horizontal divider strip below that
 * window. All geometry comes from layout attributes. onSizeChanged supplies the outer size that
 * dispatchDraw uses each time it rebuilds the paths. Children show only through the cut-out areas.
 */
package com.zendenix.live.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zendenix.live.R;

public class MyRelativeLayout1 extends RelativeLayout {

    /**
     * 控件的宽高
     */
    private int width, height;

    /**
     * 控件的弧度
     */
    private int radius;

    /**
     * 控件画笔
     */
    private Paint paint;

    /**
     * 控件背景颜色
     */
    private int bgColor;

    /**
     * 内部隐藏容器的宽高
     */
    private int innerWidth, innerHeight;

    /**
     * 内部隐藏容器的弧度
     */
    private int innerRadius;

    /**
     * 内部隐藏容器的位置
     */
    private int innerX, innerY;

    /**
     * 间隔线左右边距
     */
    private int lineMargin;

    /**
     * 间隔线顶部边距（离容器底部）
     */
    private int lineMarginTop;

    /**
     * 间隔线高度
     */
    private int lineHeight;

    public MyRelativeLayout1(Context context) {
        this(context, null);
    }

    public MyRelativeLayout1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRelativeLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyRelativeLayout1);
        // Dimensions are converted to pixels and truncated to int; unset values default to 0, and
        // the color defaults to black.
        radius = (int) ta.getDimension(R.styleable.MyRelativeLayout1_mrl_radius, 0);
        bgColor = ta.getColor(R.styleable.MyRelativeLayout1_mrl_bg_color, Color.BLACK);
        innerWidth = (int) ta.getDimension(R.styleable.MyRelativeLayout1_mrl_inner_w, 0);
        innerHeight = (int) ta.getDimension(R.styleable.MyRelativeLayout1_mrl_inner_h, 0);
        innerRadius = (int) ta.getDimension(R.styleable.MyRelativeLayout1_mrl_inner_r, 0);
        innerX = (int) ta.getDimension(R.styleable.MyRelativeLayout1_mrl_inner_x, 0);
        innerY = (int) ta.getDimension(R.styleable.MyRelativeLayout1_mrl_inner_y, 0);
        lineMargin = (int) ta.getDimension(R.styleable.MyRelativeLayout1_mrl_line_m, 0);
        lineMarginTop = (int) ta.getDimension(R.styleable.MyRelativeLayout1_mrl_line_mt, 0);
        lineHeight = (int) ta.getDimension(R.styleable.MyRelativeLayout1_mrl_line_h, 0);
        ta.recycle();

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the overlay painted afterward covers them everywhere except
        // inside the holes.
        super.dispatchDraw(canvas);

        // 绘制控件的轮廓路径
        Path outPath = new Path();
        // width and height stay 0 until onSizeChanged runs, and until then the outer path is empty
        // and nothing is painted.
        RectF outRect = new RectF(0, 0, width, height);
        outPath.addRoundRect(outRect, radius, radius, Path.Direction.CW);

        // 绘制内部隐藏容器的轮廓路径
        Path innerPath = new Path();
        // The inner window is placed by innerX and innerY, measured from the view's top-left
        // corner.
        int l = innerX;
        int t = innerY;
        int r = l + innerWidth;
        int b = t + innerHeight;
        RectF innerRect = new RectF(l, t, r, b);
        innerPath.addRoundRect(innerRect, innerRadius, innerRadius, Path.Direction.CW);

        // 绘制分割线路径
        Path linePath = new Path();
        int left = lineMargin;
        // The divider sits lineMarginTop below the inner window's bottom and spans the width minus
        // lineMargin on each side: with width 300, innerY 20, innerHeight 100, lineMarginTop 10,
        // lineHeight 2 and lineMargin 16 it covers x 16 to 284 and y 130 to 132.
        int top = innerY + innerHeight + lineMarginTop;
        int right = width - lineMargin;
        int bottom = top + lineHeight;
        linePath.addRect(left, top, right, bottom, Path.Direction.CW);

        // 取差集
        outPath.op(innerPath, Path.Op.DIFFERENCE);
        // Subtracting both shapes from the outer shape leaves the holes; any part of them outside
        // the outer rectangle has no effect.
        outPath.op(linePath, Path.Op.DIFFERENCE);

        // 绘制最终效果
        canvas.drawPath(outPath, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for dispatchDraw; the outer shape and the divider's right end both depend on
        // these.
        this.width = w;
        this.height = h;
    }
}
