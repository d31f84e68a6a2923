/*
 * Response type whose type argument is itself, so its own getters and setters carry the update
 * fields.
 */
package com.zendenix.luckylottery.data.response;

public class UpdateInfoResponse extends BaseResponse<UpdateInfoResponse> {

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int need_update;
    private String tips_content;
    private String update_type;
    private String download_url;
    /**
     * The only field with an initializer, so getApp_link returns a non-null string until
     * setApp_link stores something else, null included.
     */
    private String app_link = "";

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }


    public int getNeed_update() {
        return need_update;
    }

    public void setNeed_update(int need_update) {
        this.need_update = need_update;
    }

    public String getTips_content() {
        return tips_content;
    }

    public void setTips_content(String tips_content) {
        this.tips_content = tips_content;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
