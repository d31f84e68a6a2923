/*
 * Declares a type that serves both as the response envelope and as the element of its own payload:
 * BaseResponse is given a list of GroupLotteryMethodResponse, and each element uses title and
 * label. LabelBean is a private-field bean with plain accessors that holds method details as
 * strings.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GroupLotteryMethodResponse extends BaseResponse<List<GroupLotteryMethodResponse>>{

    private String title;
    /**
     * label is null until it is set; callers have to handle null and an empty list as separate
     * cases.
     */
    private List<LabelBean> label;

    public List<LabelBean> getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class LabelBean {

        private String type;
        private String code;
        private String name;
        private String jscode;
        private String iscellphone;
        private String methodid;
        private String livesort;
        /**
         * have starts as "0" whenever a LabelBean is built through its constructor, unlike the
         * other fields, which start as null. It keeps that value until setHave or another
         * assignment replaces it.
         */
        private String have = "0";

        public String getHave() {
            return have;
        }

        public void setHave(String have) {
            this.have = have;
        }

        public String getLivesort() {
            return livesort;
        }

        public void setLivesort(String livesort) {
            this.livesort = livesort;
        }

        public String getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getJscode() {
            return jscode;
        }

        public String getIscellphone() {
            return iscellphone;
        }

        public String getMethodid() {
            return methodid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setJscode(String jscode) {
            this.jscode = jscode;
        }

        public void setIscellphone(String iscellphone) {
            this.iscellphone = iscellphone;
        }

        public void setMethodid(String methodid) {
            this.methodid = methodid;
        }
    }
}
