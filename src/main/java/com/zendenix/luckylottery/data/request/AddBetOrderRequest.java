/*
 * Bet order request: Data holds the lottery, start issue, money and prize modes and order totals,
 * and lt_project lists one Project per bet scheme with its codes, type, multiplier, method and
 * count.
 */
package com.zendenix.luckylottery.data.request;

import java.util.List;

public class AddBetOrderRequest extends BaseRequest {
    public Data data = new Data();

    public class Data{
        public String lotteryid; //彩种ID
        public String lt_sel_times;
        public String lt_sel_modes; //金额模式
        public String lt_sel_dyprize; //奖金模式
        public int lt_total_nums; //总注数
        public int lt_total_money; //总金额
        public String lt_issue_start; //起始期号
        public String flag;
        public List<Project> lt_project; //彩票的投注项目
    }

    /**
     * Project is a non-static inner class, so each one must be created through a request instance,
     * as request.new Project().
     */
    public class Project{
        public String desc;
        public String codes; //方案号码
        public String type; //投注类型
        public int times; //投注倍数
        public int point;
        public int methodid; //大玩法ID
        public int mode; // 投注模式
        public int nums; //方案注数
        public long curtimes;
    }
}
