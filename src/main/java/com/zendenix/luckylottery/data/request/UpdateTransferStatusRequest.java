/*
 * Sends one string under the key switch; the field is named isSwitch because switch is a Java
 * keyword.
 */
package com.zendenix.luckylottery.data.request;

import com.google.gson.annotations.SerializedName;

public class UpdateTransferStatusRequest extends BaseRequest {
    public class Data {
        @SerializedName("switch")
        public String isSwitch;
    }

    public UpdateTransferStatusRequest.Data data = new Data();
}
