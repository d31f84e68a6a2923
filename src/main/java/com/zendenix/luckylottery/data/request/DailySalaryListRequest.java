/*
 * Daily salary list request: the constructor creates Data, whose time range, flag and paging
 * fields are private and are set and read through plain accessors.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 每日工资列表请求
 */
public class DailySalaryListRequest extends BaseRequest {


    public Data data;

    public DailySalaryListRequest() {
        data = new Data();
    }

    public class Data{

        private String endtime;

        private String flag;

        /**
         * page and rows stay 0, and the strings stay null, until their setters run.
         */
        private int page;

        private int rows;

        private String starttime;

        public String getEndtime() {
            return endtime;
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

        public String getStarttime() {
            return starttime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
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

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }
    }
}
