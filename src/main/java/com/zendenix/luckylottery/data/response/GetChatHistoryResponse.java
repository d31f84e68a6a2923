/*
 * Response whose payload maps String keys to MsgSignResponse.Data chat message entries.
 */
package com.zendenix.luckylottery.data.response;

import java.util.Map;

public class GetChatHistoryResponse extends BaseResponse<Map<String, MsgSignResponse.Data>> {
}
