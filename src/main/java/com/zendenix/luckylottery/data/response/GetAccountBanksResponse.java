/*
 * Data gives total, num and cardmaxbind counts, a lockcard flag and a list of AccountBankModel
 * entries whose fields are all Strings. Nothing here checks the counts against the size of the
 * list.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetAccountBanksResponse extends BaseResponse<GetAccountBanksResponse.Data> {
    public static class Data {
        public int total;
        public int num;
        public int cardmaxbind;
        public boolean lockcard;
        public List<AccountBankModel> list;
    }

    public static class AccountBankModel {
        public String cardno;
        public String bankname;
        public String img;
        public String entry;
        public String aliasname;
        public String addtime;
    }
}
