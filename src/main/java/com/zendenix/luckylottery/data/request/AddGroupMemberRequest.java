/*
 * Request for group member operations: Data keeps the flag, group id, a list of user ids and
 * paging and search fields private behind plain getters and setters, beside the inherited header.
 */
package com.zendenix.luckylottery.data.request;

import java.util.List;

public class AddGroupMemberRequest extends BaseRequest{
    public Data data = new Data();

    public class Data{
        private String flag;
        private String chatgroupid;
        /**
         * setUsersid stores the caller's list itself, so later changes to that list show up in
         * this request too.
         */
        private List<String> usersid;
        /**
         * page and rows stay 0, and the other fields stay null, until their setters are called.
         */
        private int page;
        private int rows;
        private String search;

        public String getChatgroupid() {
            return chatgroupid;
        }

        public String getFlag() {
            return flag;
        }

        public int getPage() {
            return page;
        }

        public int getRows() {
            return rows;
        }

        public String getSearch() {
            return search;
        }

        public List<String> getUsersid() {
            return usersid;
        }

        public void setChatgroupid(String chatgroupid) {
            this.chatgroupid = chatgroupid;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setSearch(String search) {
            this.search = search;
        }

        public void setUsersid(List<String> usersid) {
            this.usersid = usersid;
        }
    }
}
