/*
 * Text view that turns into a circular progress indicator once setProgress is called, drawing a
 * background disc and a pie wedge sized by the percentage beneath its text. onMeasure keeps the
 * view square. onSizeChanged derives the circle radius and arc bounds from the width. setProgress
 * clamps the value, stores it, and switches the label between the start text, a percentage and the
 * end text. The colors and both labels come from layout attributes.
 */
package com.zendenix.live.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zendenix.live.R;

public class MusicProgressTextView extends AppCompatTextView {

    private int radius;

    private Paint bgPaint;

    private Paint progressPaint;

    private Paint fullPaint;

    private RectF arcBounds;

    /**
     * Stays false until the first setProgress call, so until then only the plain text is drawn.
     */
    private boolean hasProgress;

    private int progress;

    private String startText;

    private String endText;

    private int bgColor;

    private int lineColor;

    public MusicProgressTextView(Context context) {
        this(context, null);
    }

    public MusicProgressTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MusicProgressTextView);
        startText = ta.getString(R.styleable.MusicProgressTextView_mptv_start_text);
        endText = ta.getString(R.styleable.MusicProgressTextView_mptv_end_text);
        // Colors that are not set default to 0, which is fully transparent.
        bgColor = ta.getColor(R.styleable.MusicProgressTextView_mptv_bg_color, 0);
        lineColor = ta.getColor(R.styleable.MusicProgressTextView_mptv_line_color, 0);
        ta.recycle();

        initPaints();
    }

    private void initPaints() {


        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(lineColor);

        fullPaint = new Paint();
        fullPaint.setAntiAlias(true);
        fullPaint.setDither(true);
        fullPaint.setStyle(Paint.Style.FILL);
        fullPaint.setColor(lineColor);

        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasProgress) {
            // Zero shows only the background disc. From 1 to 99 the wedge starts at 12 o'clock
            // (-90 degrees) and sweeps clockwise, so 25 sweeps 90 degrees.
            if (progress == 0) {
                // 绘制实心圆
                canvas.drawCircle(radius, radius, radius, bgPaint);
            } else if (progress == 100) {
                // At 100 the whole disc is painted in the line color instead of drawing a
                // 360-degree wedge.
                canvas.drawCircle(radius, radius, radius, fullPaint);
            } else {
                // 绘制实心圆
                canvas.drawCircle(radius, radius, radius, bgPaint);
                // 绘制弧形
                canvas.drawArc(arcBounds, -90, 360 * progress / 100f, true, progressPaint);
            }
        }

        // Called last so the label is painted on top of the disc.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is forced to equal the width, which keeps the view square so the circle fits;
        // the incoming height spec is ignored.
        int heightSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A width of 120 gives radius 60 and arc bounds 0,0 to 120,120; the width serves for both
        // sides because the view is square.
        radius = w / 2;
        arcBounds.left = 0;
        arcBounds.top = 0;
        arcBounds.right = w;
        arcBounds.bottom = w;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 behaves as 100 and -5 behaves as 0.
        if (progress > 100) {
            progress = 100;
        }

        if (progress < 0) {
            progress = 0;
        }

        hasProgress = true;
        this.progress = progress;

        // 0 shows startText, 100 shows endText, and any value between shows a percentage such as
        // 42%.
        if (progress == 0) {
            setText(startText);
        } else if (progress == 100) {
            setText(endText);
        } else {
            setText(progress + "%");
        }
    }
}
