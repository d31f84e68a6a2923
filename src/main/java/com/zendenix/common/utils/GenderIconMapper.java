/*
 * Maps a gender code to an icon resource: 1 gives the male icon and any other value the female
 * icon.
 */
package com.zendenix.common.utils;

import com.zendenix.common.R;

public class GenderIconMapper {
    public static int getGenderIcon(int gender) {
        if (gender == 1) {
            return R.mipmap.icon_sex_male_1;
        } else {
            return R.mipmap.icon_sex_female_1;
        }
    }
}
