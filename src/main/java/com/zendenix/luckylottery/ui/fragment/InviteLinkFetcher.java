/*
 * Asks DomainApi for an invite link using a phone number and code, copies the link to the
 * clipboard and shows a toast with the outcome.
 */
package com.zendenix.luckylottery.ui.fragment;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.zendenix.common.http.ApiCallback;
import com.zendenix.luckylottery.api.DomainApi;
import com.zendenix.luckylottery.util.ClipboardUtils;
import com.zendenix.common.utils.ToastUtils2;

public class InviteLinkFetcher {
    public void fetchInviteLink(final Context context,String tel,String code){
        DomainApi.requestDomain(tel, code, new ApiCallback() {
            @Override
            public void handleResult(int i, String bodyString, String[] uid) {
                try{
                    // The link comes from the first string of the third callback argument, parsed
                    // as a JSON object.
                    JSONObject jsonObject = new JSONObject(uid[0]);
                    String realDomain = jsonObject.getString("domain");
                    // getString yields the text null for a JSON null, so both that and an empty
                    // domain fall back to the href field.
                    if (realDomain.equals("null") || realDomain.equals("")) {
                        realDomain = jsonObject.getString("href");
                    }
                    ClipboardUtils.copyText(context,realDomain);
                    ToastUtils2.show3("邀请码链结,已经复制到粘贴板");
                }catch (JSONException e){
                    e.printStackTrace();
                    ToastUtils2.show3("邀请码链结获取失败");
                }
            }
        });
    }
}
