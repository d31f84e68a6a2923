package com.zendenix.live.bean;

import com.zendenix.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One room type of the set-up panel (0 normal, 1 password, 2 ticket, 3 timed), built from the
 * config's live_type rows {id, name}, with its icons for checked and not checked.
 */
public class LiveRoomTypeBean {
    private static final int[] CHECKED_ICONS = {R.mipmap.icon_live_type_normal_1, R.mipmap.icon_live_type_pwd_1,
            R.mipmap.icon_live_type_pay_1, R.mipmap.icon_live_type_time_1};
    private static final int[] UNCHECKED_ICONS = {R.mipmap.icon_live_type_normal_2, R.mipmap.icon_live_type_pwd_2,
            R.mipmap.icon_live_type_pay_2, R.mipmap.icon_live_type_time_2};

    private int id;
    private String name;
    private boolean checked;

    public LiveRoomTypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Rows whose id is not a known type are left out. */
    public static List<LiveRoomTypeBean> getLiveTypeList(String[][] rows) {
        List<LiveRoomTypeBean> list = new ArrayList<>();
        for (String[] row : rows) {
            int id = Integer.parseInt(row[0]);
            if (id >= 0 && id < CHECKED_ICONS.length) {
                list.add(new LiveRoomTypeBean(id, row[1]));
            }
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCheckedIcon() {
        return CHECKED_ICONS[id];
    }

    public int getUnCheckedIcon() {
        return UNCHECKED_ICONS[id];
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
