/*
 * Response type whose type argument is itself, holding a preUrl string and a list of ListBean
 * entries, each with a photo path, a choice flag and a real path.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class UserAvatarResponse extends BaseResponse<UserAvatarResponse> {

    private String preUrl;
    private List<ListBean> list;

    public String getPreUrl() {
        return preUrl;
    }

    public void setPreUrl(String preUrl) {
        this.preUrl = preUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this response.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * 图片路径
         */

        private String photo;
        /**
         * 是否选择
         */

        private boolean isChoose;
        /**
         * 图片真实路径
         */
        private String realPath;

        /**
         * The getter and setter drop the is prefix of the field; isChoose starts false.
         */
        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public String getRealPath() {
            return realPath;
        }

        public void setRealPath(String realPath) {
            this.realPath = realPath;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
