/*
 * A radio button whose checked state changes only through explicit calls to setCheckedDirect.
 */
package com.zendenix.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MyRadioButton extends RadioButton {
    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 忽略外部的选中状态修改，只能通过 setCheckedDirect 改变
    @Override
    public void setChecked(boolean checked) {
    }

    /**
     * Goes straight to the base implementation and skips the empty override. Clicks and radio
     * group updates, which go through setChecked, leave the state unchanged.
     */
    public void setCheckedDirect(boolean checked) {
        super.setChecked(checked);
    }
}
