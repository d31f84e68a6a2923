/*
 * Response whose payload is a page of member records plus an affects String. Each MemberModel
 * holds account, contact, balance, hierarchy and activity fields for one user.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetMembersResponse extends BaseResponse<GetMembersResponse.Data> {
    public static class Data {
        public List<MemberModel> list;
        public String affects;
    }

    public static class MemberModel {
        public String userid;
        public String username;
        public String email;
        public String nickname;
        public String groupname;//会员组名称
        public String realname;
        public String mobile;
        public String accountnum;
        public String isfrozen;
        public String frozenreason;
        public String frozentype;
        public String qq;
        public String wx;
        public String createaccount;
        /**
         * Balances such as holdbalance, availablebalance and channelbalance are Strings, so
         * arithmetic on them needs parsing.
         */
        public String holdbalance;
        public String availablebalance;
        public String channelbalance;
        public String loadmoney;
        public String withdrawaltimes;
        public String totalwithdrawal;
        public String totalbets;
        public String issuperproxy;
        public String drawing;
        public String lockcard;

        public String plustimes;//	加额次数
        public String rechargetimes;//	充值次数
        public String uploadlevel;//	代数
        /**
         * sunumber and isaddlimit are ints, unlike the other counts and flags in this model, which
         * are Strings.
         */
        public int sunumber;//	下级人数
        public String teambalance;//	团队余额
        public String identity;//	身份
        public String parentid;//	上级 id
        public String parentName;//	上级 用户名
        public String plustype;//	额度类型（盈利返点 按分红计算）
        public String daily_salary_percent;//	日工资（契约 ）
        public String layerid;//	所属会员组
        public int isaddlimit;//	是否限制会员加款
        public String iscallback;
        public String parenttree;
        /**
         * maxpoint is a double, the only fractional numeric field here.
         */
        public double maxpoint;
        public String usertype;
        public String channelid;
        public String isdynamic;//	是否组建分红
        public String onlineType;//	会员类型
        public String lasttime;//	最后登录时间
        public String last_access_time;//	最后访问时间
        public String registertime;//	注册时间
        public String topproxylist;
        public String lvproxyid;
    }
}
