/*
 * A title bar that inflates its own layout with left, title and right texts plus back, refresh and
 * side-menu buttons. Texts and the back button's visibility come from XML attributes read at
 * construction and held in fields. onAttachedToWindow pushes those fields into the child views and
 * installs click handlers. The handlers forward to whatever listener fields are set when the click
 * happens, so listeners may be set before or after attach. Text setters also write the views
 * directly, while the button-visibility setters only update fields that attach reads.
 */
package com.zendenix.luckylottery.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenix.common.utils.AnimationUtil;
import com.zendenix.luckylottery.R;

public class TitleBar extends LinearLayout {
    public View rootLayout;
    public TextView tvLeft;
    public TextView tvTitle;
    public TextView tvRight;
    public ImageView backBtn;
    private ImageView refreshBtn;
    private ImageView slideMenuBtn;

    public String leftText;
    public String titleText;
    private String rightText;
    /**
     * Overwritten in initView by the is_show_back attribute, which defaults to false, so the
     * initializer never takes effect.
     */
    private boolean backBtnVisible = true;
    private boolean refreshBtnVisible = false;
    private boolean slideMenuBtnVisible = false;

    private OnClickListener finishClickListener;
    private OnClickListener refreshClickListener;
    private OnClickListener slideMenuClickListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Each wrapper reads its listener field when clicked, so a null listener just drops the click;
     * refresh also starts a rotation on its button first.
     */
    private void setupClickListeners() {
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishClickListener != null) {
                    finishClickListener.onClick(v);
                }
            }
        });

        refreshBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtil.startRotation(refreshBtn);
                if (refreshClickListener != null) {
                    refreshClickListener.onClick(v);
                }
            }
        });

        slideMenuBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideMenuClickListener != null) {
                    slideMenuClickListener.onClick(v);
                }
            }
        });
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as parent and attach set to true makes the layout's root a child of
        // this LinearLayout, so the findViewById calls below search that inflated tree.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        tvLeft = findViewById(R.id.tv_left);
        rootLayout = findViewById(R.id.root_layout);
        tvTitle = findViewById(R.id.tv_title_name);
        tvRight = findViewById(R.id.tv_right);
        backBtn = findViewById(R.id.iv_back);
        refreshBtn = findViewById(R.id.iv_refresh);
        slideMenuBtn = findViewById(R.id.iv_slide_menu);

        // Attributes missing from XML come back as null strings, which setText on attach shows as
        // empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        backBtnVisible = array.getBoolean(R.styleable.TitleBar_is_show_back, false);
        leftText = array.getString(R.styleable.TitleBar_leftText);
        titleText = array.getString(R.styleable.TitleBar_titleText);
        rightText = array.getString(R.styleable.TitleBar_rightText);
    }

    public ImageView getRefreshBtn() {
        return refreshBtn;
    }

    public ImageView getSlideMenuBtn() {
        return slideMenuBtn;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        tvLeft.setText(leftText);
        tvTitle.setText(titleText);
        tvRight.setText(rightText);
        backBtn.setVisibility(backBtnVisible ? VISIBLE : GONE);
        // The refresh and side-menu buttons start hidden unless setRefreshBtnVisible or
        // setSlideMenuBtnVisible ran before attach.
        refreshBtn.setVisibility(refreshBtnVisible ? VISIBLE : GONE);
        slideMenuBtn.setVisibility(slideMenuBtnVisible ? VISIBLE : GONE);

        setupClickListeners();
    }

    public void setLeftText(String left) {
        // Stored as well as shown, so a later onAttachedToWindow keeps this value instead of the
        // XML one.
        leftText = left;
        if (tvLeft != null) {
            tvLeft.setText(left);
        }
    }

    public void setOnClickFinishBtnListener(OnClickListener listener) {
        finishClickListener = listener;
    }

    public void setOnClickRefreshBtnListener(OnClickListener listener) {
        refreshClickListener = listener;
    }

    public void setOnClickSlideMenuBtnListener(OnClickListener listener) {
        slideMenuClickListener = listener;
    }

    public void setRightText(String right) {
        rightText = right;
        if (tvRight != null) {
            tvRight.setText(right);
        }
    }

    public void setTitleBarColor(int colorID) {
        // Takes a color resource id, not a color value; ContextCompat resolves it against this
        // view's context.
        rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), colorID));
    }

    public void setTitleText(String title) {
        titleText = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
            // Clears any all-caps styling from the layout so the title shows with the given
            // casing.
            tvTitle.setAllCaps(false);
        }
    }

    public void setTitleTextColor(int colorID) {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), colorID));
    }

    public void setRefreshBtnVisible(boolean refreshBtnVisible) {
        // Only stores the flag; the button changes on the next onAttachedToWindow.
        this.refreshBtnVisible = refreshBtnVisible;
    }

    public void setBackBtnVisible(boolean backBtnVisible) {
        this.backBtnVisible = backBtnVisible;
    }

    public void setVisible(boolean isVisible) {
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setSlideMenuBtnVisible(boolean slideMenuBtnVisible) {
        this.slideMenuBtnVisible = slideMenuBtnVisible;
    }

    public void setRightVisible(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftVisible(boolean visible) {
        tvLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleVisible(boolean visible) {
        tvTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLineVisible(boolean visible) {
        // Looks the divider up on each call rather than holding a field for it.
        findViewById(R.id.v_title_line).setVisibility(visible ? VISIBLE : GONE);
    }
}
