package com.zendenix.live.gift;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveChatBean;

/**
 * A chat line: the sender's name in yellow (with the anchor or manager mark) then the content; a
 * gift line adds the gift and its count.
 */
public class ChatTextFormatter {

    public static void format(Context context, TextView textView, LiveChatBean bean) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (bean.isAnchor()) {
            builder.append(LocaleStrings.getLocalizedString(R.string.live_anchor)).append(" ");
        }
        if (!TextUtils.isEmpty(bean.getUserNiceName())) {
            builder.append(bean.getUserNiceName());
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDD55")), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(bean.getType() == LiveChatBean.NORMAL ? ": " : " ");
        }
        if (!TextUtils.isEmpty(bean.getGiftName())) {
            builder.append(LocaleStrings.getLocalizedString(R.string.live_give_1)).append(String.valueOf(bean.getGiftCount()))
                    .append(LocaleStrings.getLocalizedString(R.string.live_piece)).append(bean.getGiftName());
        } else if (bean.getContent() != null) {
            builder.append(bean.getContent());
        }
        textView.setText(builder);
    }
}
