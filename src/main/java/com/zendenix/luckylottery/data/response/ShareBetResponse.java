/*
 * Response type whose type argument is a list of itself, so each list element is another
 * ShareBetResponse holding an avatar, a name and a groupid. The setters and getters store and
 * return these fields exactly as given.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class ShareBetResponse extends BaseResponse<List<ShareBetResponse>> {

    private String avatar;
    private String name;
    private String groupid;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getGroupid() {
        return groupid;
    }


}
