// Stand-in for FlycoTabLayout's CommonTabLayout (not served here): a row of tabs made from
// CustomTabEntity titles, a line under the current tab, and a text badge on each tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.base.TabLayoutHelper;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends TabLayoutHelper {
    private final Paint indicatorPaint = new Paint();
    private float indicatorWidthDp = -1;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        List<String> titles = new ArrayList<>();
        for (CustomTabEntity entity : tabEntities) {
            titles.add(entity.getTabTitle());
        }
        setTitles(titles);
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView msg = new TextView(getContext());
            msg.setTextColor(0xFFFFFFFF);
            msg.setTextSize(10);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(0xFFF04848);
            badge.setCornerRadius(20);
            msg.setBackground(badge);
            msg.setVisibility(View.GONE);
            getTab(i).addView(msg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    /** The badge of a tab; it stays hidden until a text is shown in it. */
    public View getMsgView(int position) {
        return getTab(position).getChildAt(1);
    }

    public void showMsg(int position, String text) {
        TextView msg = (TextView) getMsgView(position);
        msg.setText(text);
        msg.setVisibility(View.VISIBLE);
    }

    public void setMsgText(int position, String text) {
        showMsg(position, text);
    }

    /** The width of the line under the current tab, in dp; the tab's width when never set. */
    public void setIndicatorWidth(float indicatorWidthDp) {
        this.indicatorWidthDp = indicatorWidthDp;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(getCurrentTab());
        if (tab == null) return;
        float density = getResources().getDisplayMetrics().density;
        float width = indicatorWidthDp < 0 ? tab.getWidth() : indicatorWidthDp * density;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        indicatorPaint.setColor(getTextSelectColor());
        canvas.drawRect(center - width / 2, getHeight() - 2 * density, center + width / 2, getHeight(), indicatorPaint);
    }
}
