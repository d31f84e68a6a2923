/*
 * Declares no fields; the payload is a single string-to-string map.
 */
package com.zendenix.luckylottery.data.response;

import java.util.Map;

public class GetBankListResponse extends BaseResponse<Map<String, String>> {
}
