/*
 * Describes a bet-order submission. A Data payload holds the lottery, issue, chase settings and
 * totals. It also holds a list of Project entries, one per selection, and Trace entries that pair
 * an issue with a multiplier string. Project can be cloned and passed through an Android Parcel.
 * Its parcel constructor and writeToParcel must keep the same field order, and the nullable money
 * value travels behind a one-byte presence marker.
 */
package com.zendenix.luckylottery.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class PostBetOrderRequest extends BaseRequest {
    public static class Data {
        /**
         * Preset to "save", so a new Data carries that flag unless a caller overwrites it.
         */
        public String flag = "save";
        public String nickname;
        public String lotteryid;
        public String lt_issue_start;
        public int lt_trace_margin;
        public String lt_trace_stop;
        public List<Trace> lt_trace_times;
        public List<String> lt_trace_issues;
        /**
         * Starts as an empty string, not null, unlike the other string fields.
         */
        public String lt_trace_if = "";
        public BigDecimal lt_trace_money;
        public Double lt_total_money;
        public Long lt_total_nums;
        public String lt_sel_times;
        public String lt_sel_modes;
        public String lt_sel_dyprize;
        public int lt_trace_times_diff;
        public int lt_trace_times_same;
        public int lt_trace_times_margin;
        public int lt_trace_diff;
        public List<Project> lt_project;
        public String live_id;
        public String roomNo;
        public int lt_trace_count_input;

    }

    public static class Project implements Cloneable, Parcelable {
        public String codes;
        public long curtimes;
        public String desc;
        public String methodid;
        public int mode;
        public Double money;
        public long nums;
        public String point;
        public String position;
        public int times;
        public String type;
        public String currentTrustModelJson;

        public Project() {

        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. currentTrustModelJson is
         * not in that sequence, so it is null on any Project rebuilt from a parcel.
         */
        protected Project(Parcel in) {
            codes = in.readString();
            curtimes = in.readLong();
            desc = in.readString();
            methodid = in.readString();
            mode = in.readInt();
            // A zero marker byte means money was null and no double follows; any other byte means
            // the next value is the double.
            if (in.readByte() == 0) {
                money = null;
            } else {
                money = in.readDouble();
            }
            nums = in.readLong();
            point = in.readString();
            position = in.readString();
            times = in.readInt();
            type = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild Project objects and
         * arrays from a parcel.
         */
        public static final Creator<Project> CREATOR = new Creator<Project>() {
            @Override
            public Project createFromParcel(Parcel in) {
                return new Project(in);
            }

            @Override
            public Project[] newArray(int size) {
                return new Project[size];
            }
        };

        @Override
        public Project clone() {
            // Makes a field-by-field shallow copy. Every field is a primitive, String or Double,
            // so reassigning a field on one copy never alters the other.
            try {
                return (Project) super.clone();
            } catch (CloneNotSupportedException e) {
                // Cannot be reached while the class implements Cloneable; the throw keyword only
                // tells the compiler that the branch ends.
                throw sneakyThrow(e);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(codes);
            dest.writeLong(curtimes);
            dest.writeString(desc);
            dest.writeString(methodid);
            dest.writeInt(mode);
            if (money == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(money);
            }
            dest.writeLong(nums);
            dest.writeString(point);
            dest.writeString(position);
            dest.writeInt(times);
            dest.writeString(type);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, so no throws clause is needed,
            // yet the original checked exception is thrown unchanged.
            throw (T) thrown;
        }
    }

    public static class Trace {
        public String issue;
        public String times;
    }

    public Data data = new Data();
}
