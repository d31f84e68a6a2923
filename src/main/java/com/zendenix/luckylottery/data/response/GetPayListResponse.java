/*
 * Response listing payment options: Data holds PayModel channels, a fastpay link and the user
 * balance, and each PayModel carries an ArrayList of ActivityInfoBean entries. ActivityInfoBean is
 * Parcelable: writeToParcel writes its thirteen fields, the Parcel constructor reads them back in
 * the same order, and CREATOR connects that constructor to Android's unparcelling. The getters and
 * setters only read or assign a field.
 */
package com.zendenix.luckylottery.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GetPayListResponse extends BaseResponse<GetPayListResponse.Data> {
    /**
     * Data is a non-static inner class, so an instance needs an enclosing GetPayListResponse,
     * unlike the static PayModel and ActivityInfoBean.
     */
    public class Data {
        public List<PayModel> list;
        public String fastpay_link;
        public String userBalance;
    }

    public static class PayModel {
        public String pay_name;
        public String pay_ename;
        public int pay_id;
        public String pay_img;
        public String flag;
        public String fastpay_jump;
        public String fastpay_link;
        /**
         * ishot and isFirst are ints, while flag and fastpay_jump are Strings.
         */
        public int ishot;
        public int isFirst;
        /**
         * Declared as an ArrayList of a Parcelable type, the list type that
         * Bundle.putParcelableArrayList and Intent.putParcelableArrayListExtra accept.
         */
        public ArrayList<ActivityInfoBean> activity_info;
    }

    public static class ActivityInfoBean implements Parcelable {

        /**
         * Fields are private and reached through getters and setters; each one also appears in
         * both writeToParcel and the Parcel constructor, and any new field must be added to both.
         */
        private String level_id;
        private String prize_id;
        private String class_id;
        private String prize;
        private String promotion_id;
        private double recharge_amount;
        private String process;
        private double low_deposit;
        private double send_ratio;
        private double high_benefit;
        private String send_type;
        private String promotion_name;
        private String audit_type;

        /**
         * Reads fields in the exact order writeToParcel writes them: five Strings, a double, a
         * String, three doubles, then three Strings. A Parcel carries no field names, so adding or
         * reordering a field on one side only shifts every later value, for example reading a
         * String where a double was written.
         */
        protected ActivityInfoBean(Parcel in) {
            level_id = in.readString();
            prize_id = in.readString();
            class_id = in.readString();
            prize = in.readString();
            promotion_id = in.readString();
            recharge_amount = in.readDouble();
            process = in.readString();
            low_deposit = in.readDouble();
            send_ratio = in.readDouble();
            high_benefit = in.readDouble();
            send_type = in.readString();
            promotion_name = in.readString();
            audit_type = in.readString();
        }

        /**
         * Android looks up this static field by the exact name CREATOR to rebuild ActivityInfoBean
         * objects from a Parcel and to allocate arrays of them.
         */
        public static final Creator<ActivityInfoBean> CREATOR = new Creator<ActivityInfoBean>() {
            @Override
            public ActivityInfoBean createFromParcel(Parcel in) {
                return new ActivityInfoBean(in);
            }

            @Override
            public ActivityInfoBean[] newArray(int size) {
                // Returns an array of the given size whose slots are all null.
                return new ActivityInfoBean[size];
            }
        };

        public String getAudit_type() {
            return audit_type;
        }

        public void setAudit_type(String audit_type) {
            this.audit_type = audit_type;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        /**
         * recharge_amount, low_deposit, send_ratio and high_benefit are doubles, while prize stays
         * a String.
         */
        public double getHigh_benefit() {
            return high_benefit;
        }

        public void setHigh_benefit(double high_benefit) {
            this.high_benefit = high_benefit;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public double getLow_deposit() {
            return low_deposit;
        }

        public void setLow_deposit(double low_deposit) {
            this.low_deposit = low_deposit;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public String getPrize_id() {
            return prize_id;
        }

        public void setPrize_id(String prize_id) {
            this.prize_id = prize_id;
        }

        public String getProcess() {
            return process;
        }

        public void setProcess(String process) {
            this.process = process;
        }

        public String getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public double getRecharge_amount() {
            return recharge_amount;
        }

        public void setRecharge_amount(double recharge_amount) {
            this.recharge_amount = recharge_amount;
        }

        public double getSend_ratio() {
            return send_ratio;
        }

        public void setSend_ratio(double send_ratio) {
            this.send_ratio = send_ratio;
        }

        public String getSend_type() {
            return send_type;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor; without it, code that builds a bean directly would not compile.
         */
        public ActivityInfoBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean writes no file descriptors into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The flags argument i is not consulted; every field is written unconditionally, in
            // the order the Parcel constructor reads.
            parcel.writeString(level_id);
            parcel.writeString(prize_id);
            parcel.writeString(class_id);
            parcel.writeString(prize);
            parcel.writeString(promotion_id);
            parcel.writeDouble(recharge_amount);
            parcel.writeString(process);
            parcel.writeDouble(low_deposit);
            parcel.writeDouble(send_ratio);
            parcel.writeDouble(high_benefit);
            parcel.writeString(send_type);
            parcel.writeString(promotion_name);
            parcel.writeString(audit_type);

        }
    }
}
