/*
 * Response type whose type argument is itself, holding a header map, one AWithdrawBean, the iWith
 * string and three lists: AVipListBean rows, maps for aRakeList and AProxyVendorsBean rows. The
 * nested beans are plain holders whose getters return fields unchanged and whose setters store
 * values without checks or copies. VipAdapterBean differs, because it is built through one of two
 * constructors that set either a solid background color or a GradientDrawable, together with a
 * text color, an icon and content. Getter names follow the fields with mixed capitalization, such
 * as getaHeader next to getAProxyVendors.
 */
package com.zendenix.luckylottery.data.response;

import android.graphics.drawable.GradientDrawable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VipInfoResponse extends BaseResponse<VipInfoResponse> {

    /**
     * A LinkedHashMap, so iterating its entries follows insertion order rather than hash order;
     * the declared type guarantees this order, which a plain Map field would not.
     */
    private LinkedHashMap<String, String> aHeader;
    private AWithdrawBean aWithdraw;
    private String iWith;
    private List<AVipListBean> aVipList;
    /**
     * Each row is a string-to-string map with no fixed key set, so a caller must handle a missing
     * key, which get returns as null.
     */
    private List<Map<String, String>> aRakeList;
    private List<AProxyVendorsBean> aProxyVendors;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * response.
     */
    public List<AProxyVendorsBean> getAProxyVendors() {
        return aProxyVendors;
    }

    public void setAProxyVendors(List<AProxyVendorsBean> aProxyVendors) {
        this.aProxyVendors = aProxyVendors;
    }

    /**
     * Returns the live map, whose insertion order is kept because the field is a LinkedHashMap.
     */
    public LinkedHashMap<String, String> getaHeader() {
        return aHeader;
    }

    public void setaHeader(LinkedHashMap<String, String> aHeader) {
        this.aHeader = aHeader;
    }

    /**
     * May return null when nothing has been set, so check it before reading its fields.
     */
    public AWithdrawBean getAWithdraw() {
        return aWithdraw;
    }

    public void setAWithdraw(AWithdrawBean aWithdraw) {
        this.aWithdraw = aWithdraw;
    }

    /**
     * Returned exactly as stored, and null until set.
     */
    public String getiWith() {
        return iWith;
    }

    public void setiWith(String iWith) {
        this.iWith = iWith;
    }

    public List<AVipListBean> getAVipList() {
        return aVipList;
    }

    public void setAVipList(List<AVipListBean> aVipList) {
        this.aVipList = aVipList;
    }

    /**
     * Returns the live list of maps, so changes to it or to any map in it alter this response.
     */
    public List<Map<String, String>> getaRakeList() {
        return aRakeList;
    }

    public void setaRakeList(List<Map<String, String>> aRakeList) {
        this.aRakeList = aRakeList;
    }

    /**
     * One row of aVipList; all ten fields are strings, so comparing values such as level or
     * recharge as text orders "10" before "9" unless they are parsed.
     */
    public static class AVipListBean {

        private String bets;
        private String level_name;
        private String act_uid;
        private String lvtopid;
        private String id;
        private String add_time;
        private String max_recharge;
        private String recharge;
        private String up_time;
        private String level;

        public String getBets() {
            return bets;
        }

        public void setBets(String bets) {
            this.bets = bets;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getAct_uid() {
            return act_uid;
        }

        public void setAct_uid(String act_uid) {
            this.act_uid = act_uid;
        }

        public String getLvtopid() {
            return lvtopid;
        }

        public void setLvtopid(String lvtopid) {
            this.lvtopid = lvtopid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getMax_recharge() {
            return max_recharge;
        }

        public void setMax_recharge(String max_recharge) {
            this.max_recharge = max_recharge;
        }

        public String getRecharge() {
            return recharge;
        }

        public void setRecharge(String recharge) {
            this.recharge = recharge;
        }

        public String getUp_time() {
            return up_time;
        }

        public void setUp_time(String up_time) {
            this.up_time = up_time;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

    /**
     * Fields prefixed i are doubles, except iNeedBets and iNeedRealpayment, which are strings; the
     * has_ fields are booleans, while bHasVipConfig and next_level are ints.
     */
    public static class AWithdrawBean {

        private String totalactivity;
        private String max_level;
        /**
         * Primitive booleans such as this read false when the value was never set, so an absent
         * value and false look the same.
         */
        private boolean has_bets;
        private String totalbets;
        private boolean has_vipname;
        /**
         * Doubles read 0.0 when never set, so a 0.0 here cannot be told apart from a missing
         * value.
         */
        private double iRealpaymentPercent;
        private String level_name;
        private String loadmoney;
        private double iRealpayment;
        private double iBets;
        private double iBetsPercent;
        private String username;
        private String loadmax;
        private boolean has_recharge;
        private String vip_level;
        /**
         * Strings, unlike iBets and iRealpayment, so comparing them with those doubles needs
         * Double.parseDouble first, which throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String iNeedBets;
        private String iNeedRealpayment;
        /**
         * An int rather than a String like max_level and vip_level, so comparing it with them
         * needs parsing.
         */
        private int next_level;
        private String mark;
        private boolean has_max_recharge;
        /**
         * An int, not a boolean like the has_ flags, so callers must test it against a number
         * rather than use it directly as a condition.
         */
        private int bHasVipConfig;

        public String getTotalactivity() {
            return totalactivity;
        }

        public void setTotalactivity(String totalactivity) {
            this.totalactivity = totalactivity;
        }

        public String getMax_level() {
            return max_level;
        }

        public void setMax_level(String max_level) {
            this.max_level = max_level;
        }

        public boolean isHas_bets() {
            return has_bets;
        }

        public void setHas_bets(boolean has_bets) {
            this.has_bets = has_bets;
        }

        public String getTotalbets() {
            return totalbets;
        }

        public void setTotalbets(String totalbets) {
            this.totalbets = totalbets;
        }

        public boolean isHas_vipname() {
            return has_vipname;
        }

        public void setHas_vipname(boolean has_vipname) {
            this.has_vipname = has_vipname;
        }

        public double getIRealpaymentPercent() {
            return iRealpaymentPercent;
        }

        public void setIRealpaymentPercent(double iRealpaymentPercent) {
            this.iRealpaymentPercent = iRealpaymentPercent;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getLoadmoney() {
            return loadmoney;
        }

        public void setLoadmoney(String loadmoney) {
            this.loadmoney = loadmoney;
        }

        public double getIRealpayment() {
            return iRealpayment;
        }

        public void setIRealpayment(double iRealpayment) {
            this.iRealpayment = iRealpayment;
        }

        public double getIBets() {
            return iBets;
        }

        public void setIBets(double iBets) {
            this.iBets = iBets;
        }

        public double getIBetsPercent() {
            return iBetsPercent;
        }

        public void setIBetsPercent(double iBetsPercent) {
            this.iBetsPercent = iBetsPercent;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getLoadmax() {
            return loadmax;
        }

        public void setLoadmax(String loadmax) {
            this.loadmax = loadmax;
        }

        public boolean isHas_recharge() {
            return has_recharge;
        }

        public void setHas_recharge(boolean has_recharge) {
            this.has_recharge = has_recharge;
        }

        public String getVip_level() {
            return vip_level;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }

        public String getINeedBets() {
            return iNeedBets;
        }

        public void setINeedBets(String iNeedBets) {
            this.iNeedBets = iNeedBets;
        }

        public String getINeedRealpayment() {
            return iNeedRealpayment;
        }

        public void setINeedRealpayment(String iNeedRealpayment) {
            this.iNeedRealpayment = iNeedRealpayment;
        }

        public int getNext_level() {
            return next_level;
        }

        public void setNext_level(int next_level) {
            this.next_level = next_level;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public boolean isHas_max_recharge() {
            return has_max_recharge;
        }

        public void setHas_max_recharge(boolean has_max_recharge) {
            this.has_max_recharge = has_max_recharge;
        }

        /**
         * Returns the raw int, where 0 is both the default and a possible set value.
         */
        public int getBHasVipConfig() {
            return bHasVipConfig;
        }

        public void setBHasVipConfig(int bHasVipConfig) {
            this.bHasVipConfig = bHasVipConfig;
        }
    }

    /**
     * Holds a text color, an icon resource id, a background color or gradient drawable, and a
     * content string. It has no no-argument constructor, so every instance passes through one of
     * the two constructors below.
     */
    public static class VipAdapterBean {
        private int textColor;
        /**
         * The -1 initializer never survives construction, because both constructors call
         * setVipIconRes with the icon argument; it stays -1 only if the caller passes -1.
         */
        private int vipIconRes = -1;
        /**
         * Left at 0 by the gradient constructor, which sets gradientDrawable instead.
         */
        private int backgroundColor;
        private String content;
        /**
         * Left null by the color constructor, so a null here marks an instance built from bgColor
         * rather than from a gradient.
         */
        private GradientDrawable gradientDrawable;

        /**
         * @param bgColor 普通 背景色
         * @param color   普通 文字色
         * @param icon    普通 icon
         * @param content 普通 文字
         */
        public VipAdapterBean(int bgColor, int color, int icon, String content) {
            setBackgroundColor(bgColor);
            setContent(content);
            setTextColor(color);
            setVipIconRes(icon);

        }

        /**
         * @param gradientDrawable vip 背景色
         * @param color            vip 文字色
         * @param icon             vip 图标
         * @param content          vip 等级文字
         */
        public VipAdapterBean(GradientDrawable gradientDrawable, int color, int icon, String content) {
            // Stores the drawable reference, not a copy, so later changes to that drawable show
            // through this bean.
            setGradientDrawable(gradientDrawable);
            setContent(content);
            setTextColor(color);
            setVipIconRes(icon);
        }

        public GradientDrawable getGradientDrawable() {
            return gradientDrawable;
        }

        /**
         * Accepts null, which makes the bean look like one built by the color constructor.
         */
        public void setGradientDrawable(GradientDrawable gradientDrawable) {
            this.gradientDrawable = gradientDrawable;
        }


        public int getBackgroundColor() {
            return backgroundColor;
        }

        /**
         * Writing a color does not clear gradientDrawable, so both can be set at once after
         * construction.
         */
        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public int getVipIconRes() {
            return vipIconRes;
        }

        public void setVipIconRes(int vipIconRes) {
            this.vipIconRes = vipIconRes;
        }
    }

    /**
     * One row of aProxyVendors; its fields are declared between the accessors rather than at the
     * top, but all seven are private strings with plain getters and setters.
     */
    public static class AProxyVendorsBean {
        /**
         * A String, so ordering rows by it is textual unless it is parsed: "10" comes before "2".
         */
        private String sort;

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        /**
         * Declared after its accessors, which is allowed because Java lets methods use a field
         * declared later, so the order has no effect.
         */
        private String business_name;

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVendor_code() {
            return vendor_code;
        }

        public void setVendor_code(String vendor_code) {
            this.vendor_code = vendor_code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_maintain() {
            return is_maintain;
        }

        public void setIs_maintain(String is_maintain) {
            this.is_maintain = is_maintain;
        }

        private String status;
        private String vendor_code;
        private String type;
        /**
         * A String, not a boolean, so callers compare its text rather than test it directly.
         */
        private String is_maintain;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        /**
         * Declared after its accessors like business_name, and stored independently of type, so
         * setting one never updates the other.
         */
        private String type_name;

    }
}
