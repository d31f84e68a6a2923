/*
 * Response type whose payload is an ArrayList of BannerModel entries, fixed through BaseResponse's
 * type parameter.
 */
package com.zendenix.luckylottery.data.response;

import com.zendenix.luckylottery.model.BannerModel;

import java.util.ArrayList;

public class GetBannerResponse extends BaseResponse<ArrayList<BannerModel>> {
}
