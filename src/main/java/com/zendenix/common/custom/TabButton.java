/*
 * A vertical tab button made of an icon above a label, with one look when checked and another when
 * not. The constructor reads sizes, colours, the label, the initial checked flag and an icon array
 * resource, and turns the array into drawables. onFinishInflate, which runs only after XML
 * inflation, builds and adds the icon and text views from those values. setChecked then swaps the
 * icon and the label colour on the existing views; before inflation finishes, it only stores the
 * flag.
 */
package com.zendenix.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenix.common.R;

public class TabButton extends LinearLayout {

    private int iconCount;
    /**
     * Loaded from the icon array: the first entry is the unchecked icon and the last is the
     * checked one, so a single entry serves both states.
     */
    private Drawable[] icons;
    private String tip;

    /**
     * Icon size and text size in pixels, truncated from getDimension; unset values give 0.
     */
    private int iconSize;
    private int textSize;
    /**
     * Label colours; an unset colour reads as 0.
     */
    private int checkedTextColor;
    private int uncheckedTextColor;

    private boolean checked;

    private ImageView iconView;
    private TextView textView;

    private float density;

    private Context context;

    public TabButton(Context context) {
        this(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabButton);
        int iconArrayId = typedArray.getResourceId(R.styleable.TabButton_tbn_icon_array_id, 0);
        tip = typedArray.getString(R.styleable.TabButton_tbn_tip);
        iconSize = (int) typedArray.getDimension(R.styleable.TabButton_tbn_icon_size, 0f);
        textSize = (int) typedArray.getDimension(R.styleable.TabButton_tbn_text_size, 0f);
        checkedTextColor = typedArray.getColor(R.styleable.TabButton_tbn_text_color_checked, 0);
        uncheckedTextColor = typedArray.getColor(R.styleable.TabButton_tbn_text_color_unchecked, 0);
        checked = typedArray.getBoolean(R.styleable.TabButton_tbn_checked, false);
        typedArray.recycle();

        // 将图标数组转化为 Drawable
        if (iconArrayId != 0) {
            // Resource IDs are copied out first so the typed array can be recycled before any
            // drawable is loaded; an entry that is not a resource yields ID 0.
            TypedArray iconsTypedArray = getResources().obtainTypedArray(iconArrayId);
            int count = iconsTypedArray.length();
            int[] iconIds = new int[count];
            for (int i = 0; i < count; i++) {
                iconIds[i] = iconsTypedArray.getResourceId(i, 0);
            }
            iconsTypedArray.recycle();
            iconCount = iconIds.length;
            if (iconCount > 0) {
                icons = new Drawable[iconCount];
                for (int i = 0; i < iconCount; i++) {
                    icons[i]=ContextCompat.getDrawable(context,iconIds[i]);
                }
            }
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Both the icon and the label colour change only inside this check, so without an icon
        // array setChecked changes neither view.
        if (icons != null && iconCount > 0) {
            if (this.checked) {
                if (textView != null) {
                    textView.setTextColor(checkedTextColor);
                }
                if (iconView != null) {
                    iconView.setImageDrawable(icons[iconCount - 1]);
                }
            } else {
                if (iconView != null) {
                    iconView.setImageDrawable(icons[0]);
                }
                if (textView != null) {
                    textView.setTextColor(uncheckedTextColor);
                }
            }
        }
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: 4dp at density 2.75 is 11.0, plus 0.5 gives 11.5, which
        // truncates to 11.
        return (int) (density * dp + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // 图标
        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        layoutParams.setMargins(0, dpToPx(4),0, 0);
        iconView = new ImageView(context);
        iconView.setLayoutParams(layoutParams);
        if (icons != null && iconCount > 0) {
            if (checked) {
                iconView.setImageDrawable(icons[iconCount - 1]);
            } else {
                iconView.setImageDrawable(icons[0]);
            }
        }

        // 文字
        textView = new TextView(context);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        // Uses pixel units because getDimension has already converted the attribute to pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(tip);
        // Unlike in setChecked, the initial colour is applied even when there are no icons.
        textView.setTextColor(checked? checkedTextColor: uncheckedTextColor);

        addView(iconView);
        addView(textView);
    }

    public void reset() {
    }
}
