package com.zendenix.live;

import com.zendenix.common.utils.LocaleStrings;

/**
 * Texts of the gift banners: the combo count and the "sent ..." line under the sender's name.
 */
public class GiftTextUtils {

    public static String formatCount(int count) {
        return String.valueOf(count);
    }

    public static String formatGiftName(String giftName) {
        return LocaleStrings.getLocalizedString(R.string.live_give_one) + " " + giftName;
    }
}
