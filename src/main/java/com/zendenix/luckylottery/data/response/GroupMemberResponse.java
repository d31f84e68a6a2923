/*
 * Declares a response whose payload type is the class itself, so a GroupMemberResponse serves as
 * both envelope and payload. The payload holds an affects string and a list of ResultsBean, plain
 * beans of five string fields whose accessors store and return values unchanged, including null.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GroupMemberResponse extends BaseResponse<GroupMemberResponse> {

    private String affects;
    /**
     * results is null until setResults or a mapper fills it. setResults keeps the given list
     * reference itself, so later changes to that list show through getResults.
     */
    private List<ResultsBean> results;

    public String getAffects() {
        return affects;
    }

    public void setAffects(String affects) {
        this.affects = affects;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        private String username;
        private String userid;
        private String role;
        private String avatar;
        private String nickname;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
