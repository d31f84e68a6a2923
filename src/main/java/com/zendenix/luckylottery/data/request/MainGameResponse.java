/*
 * Response whose type argument nests two LinkedHashMaps, which keep insertion order, down to lists
 * of LotteryGroupResponse.Data.
 */
package com.zendenix.luckylottery.data.request;

import com.zendenix.luckylottery.data.response.BaseResponse;
import com.zendenix.luckylottery.data.response.LotteryGroupResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MainGameResponse extends BaseResponse<LinkedHashMap<String, LinkedHashMap<String, ArrayList<LotteryGroupResponse.Data>>>> {

}
