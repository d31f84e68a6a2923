/*
 * Declares a response whose Data payload lists payment channels as ThridPayAccoutModel beans
 * grouped into a list of lists, alongside a balance string, a string-to-string bank name map and a
 * list of Order entries. ThridPayAccoutModel is a private-field bean with plain accessors, while
 * Data and Order expose public fields. All three nested classes are inner (non-static) classes, so
 * each instance holds a reference to an enclosing GetThridPayListResponse and cannot be created
 * without one.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;
import java.util.Map;

public class GetThridPayListResponse extends BaseResponse<GetThridPayListResponse.Data> {

    /**
     * Every field is a String, including id, seq and the deposit limits, so sorting by seq or
     * checking an amount needs parsing first.
     */
    public class ThridPayAccoutModel {
        private String id;
        private String payname;
        private String paytype;
        private String use_set;
        private String notice;
        private String sobriquet;
        private String enname;
        private String iconurl;
        private String classname;
        private String classurl;
        /**
         * mindeposit and maxdeposit are text, so a check such as amount at least min must parse
         * both sides; compared as strings, "500" ranks above "1000".
         */
        private String mindeposit;
        private String maxdeposit;
        private String seq;
        private String amount_set;

        /**
         * These accessors come before the passageName declaration; Java allows this because a
         * field's position in the class does not restrict access to it from methods.
         */
        public String getPassageName() {
            return passageName;
        }

        public void setPassageName(String passageName) {
            this.passageName = passageName;
        }

        private String passageName;
        private String paytypeid;

        public String getAmount_set() {
            return amount_set;
        }

        public String getClassname() {
            return classname;
        }

        public String getClassurl() {
            return classurl;
        }

        public String getEnname() {
            return enname;
        }

        public String getIconurl() {
            return iconurl;
        }

        public String getId() {
            return id;
        }

        public String getMaxdeposit() {
            return maxdeposit;
        }

        public String getMindeposit() {
            return mindeposit;
        }

        public String getNotice() {
            return notice;
        }

        public String getPayname() {
            return payname;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPaytypeid() {
            return paytypeid;
        }

        public String getSeq() {
            return seq;
        }

        public String getSobriquet() {
            return sobriquet;
        }

        public String getUse_set() {
            return use_set;
        }

        public void setAmount_set(String amount_set) {
            this.amount_set = amount_set;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public void setClassurl(String classurl) {
            this.classurl = classurl;
        }

        public void setEnname(String enname) {
            this.enname = enname;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMaxdeposit(String maxdeposit) {
            this.maxdeposit = maxdeposit;
        }

        public void setMindeposit(String mindeposit) {
            this.mindeposit = mindeposit;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setPayname(String payname) {
            this.payname = payname;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setPaytypeid(String paytypeid) {
            this.paytypeid = paytypeid;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public void setSobriquet(String sobriquet) {
            this.sobriquet = sobriquet;
        }

        public void setUse_set(String use_set) {
            this.use_set = use_set;
        }
    }

    public class Data {
        public String userBalance;

        public Map<String, String> aBankNameMap;
        public List<Order> abLimitOrders;
        /**
         * list is nested: each inner list is one group of channels, and either level may be empty;
         * an unset list is null.
         */
        public List<List<ThridPayAccoutModel>> list;

    }

    /**
     * Order has the same two string fields as GetRechargeOrderResponse.OrderData but is a separate
     * type, so values cannot be assigned between them.
     */
    public class Order {
        public String inserttime;
        public String apply_amount;
    }
}
