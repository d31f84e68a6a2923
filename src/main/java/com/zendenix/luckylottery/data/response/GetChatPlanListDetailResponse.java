/*
 * Response carrying a single GetChatPlanListResponse.Data plan, reusing the list response's item
 * type rather than a list of it.
 */
package com.zendenix.luckylottery.data.response;

public class GetChatPlanListDetailResponse extends BaseResponse<GetChatPlanListResponse.Data> {
}
