/*
 * Response whose payload is a list of VendorModel entries.
 */
package com.zendenix.luckylottery.data.response;

import com.zendenix.luckylottery.model.VendorModel;

import java.util.List;

public class GetGameListResponse extends BaseResponse<List<VendorModel>>{
}
