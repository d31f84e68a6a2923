/*
 * Tag-style text view that draws a background behind its text: a rounded outline in its color when
 * unchecked, and a rounded fill with a horizontal gradient when checked. The text is white when
 * checked and uses the tag color otherwise. The initial color, radius and checked state come from
 * attributes, and bindBean then replaces the colors, checked state and label from an ImpressBean.
 * onSizeChanged sizes the drawing rectangle and builds the gradient; bindBean rebuilds the
 * gradient itself only when the view already has a width.
 */
package com.zendenix.live.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zendenix.live.R;
import com.zendenix.live.bean.ImpressBean;

public class MyTextView extends AppCompatTextView {

    private float density;

    private ImpressBean bean;

    private boolean checked;

    private Paint strokePaint;

    private Paint fillPaint;

    private RectF rect;

    private int color;

    private int radius;

    private int strokeWidth;

    private int gradientEndColor;   // 渐变色的第二个颜色

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        density = context.getResources().getDisplayMetrics().density;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        radius = (int) ta.getDimension(R.styleable.MyTextView_mt_radius, 0);
        checked = ta.getBoolean(R.styleable.MyTextView_mt_checked, false);
        color = ta.getColor(R.styleable.MyTextView_mt_color, 0);
        ta.recycle();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        // A one-dp outline; the same width also insets the drawing rectangle on every side.
        strokeWidth = dpToPx(1);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        // A zero attribute color leaves the paint at its default color.
        if (color != 0) {
            strokePaint.setColor(color);
        }
        rect = new RectF();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    private int dpToPx(int dp) {
        return (int) (density * dp + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The background is drawn before super.onDraw so that the text appears on top of it.
        if (checked) {
            if (fillPaint != null) {
                canvas.drawRoundRect(rect, radius, radius, fillPaint);
            }
        } else {
            if (strokePaint != null) {
                canvas.drawRoundRect(rect, radius, radius, strokePaint);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Inset by strokeWidth on every side so the outline is not clipped: at density 3 a 200×80
        // view gets rect 3,3 to 197,77.
        rect.top = strokeWidth;
        rect.left = strokeWidth;
        rect.right = w - strokeWidth;
        rect.bottom = h - strokeWidth;

        // The gradient runs left to right across the full width. gradientEndColor is 0, which is
        // fully transparent, until a bean provides color2.
        LinearGradient gradient = new LinearGradient(0, 0, w, 0, color, gradientEndColor, Shader.TileMode.CLAMP);
        fillPaint.setShader(gradient);
    }

    public ImpressBean getBean() {
        return bean;
    }

    public void setBean(ImpressBean bean) {
        // Binds the label without the count.
        bindBean(bean, false);
    }

    public void setChecked(boolean checked) {
        // The same value returns early. Only the text color changes here; the background follows
        // the flag on the next draw.
        if (this.checked == checked) {
            return;
        }

        this.checked = checked;
        if (checked) {
            setTextColor(Color.WHITE);
        } else {
            setTextColor(color);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void bindBean(ImpressBean bean, boolean showNums) {
        this.bean = bean;
        // A color is replaced only when the bean supplies a non-empty value; otherwise the
        // previous color stays. Color.parseColor throws IllegalArgumentException for a string it
        // cannot parse, and the bean must not be null.
        if (!TextUtils.isEmpty(bean.getColor())) {
            this.color = Color.parseColor(bean.getColor());
        }

        if (!TextUtils.isEmpty(bean.getColor2())) {
            this.gradientEndColor = Color.parseColor(bean.getColor2());
        }

        strokePaint.setColor(color);
        // Before the first layout the width is 0, and onSizeChanged builds the gradient instead.
        if (getWidth() > 0) {
            fillPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, color, gradientEndColor, Shader.TileMode.CLAMP));
        }
        // Assigned directly, bypassing setChecked's early return, so the text color below is
        // always reapplied.
        this.checked = bean.isChecked();
        // With showNums the label becomes the name followed by the count in parentheses, for
        // example name(12).
        if (showNums) {
            setText(bean.getName() + "(" + bean.getNums() + ")");
        } else {
            setText(bean.getName());
        }

        if (checked) {
            setTextColor(Color.WHITE);
        } else {
            setTextColor(color);
        }
    }
}
