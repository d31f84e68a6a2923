/*
 * Response holding the user's chat team standing: isadmin, issilent, useradmin and nickname, all
 * kept as Strings.
 */
package com.zendenix.luckylottery.data.response;

public class GetChatUserTeamResponse extends BaseResponse<GetChatUserTeamResponse.Data>{
    public static class Data {
        public String isadmin;
        public String issilent;
        public String nickname;
        public String useradmin;
    }
}
