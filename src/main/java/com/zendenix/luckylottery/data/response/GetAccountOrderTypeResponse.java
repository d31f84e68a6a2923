/*
 * Declares no fields; the payload is a list of string-to-string maps that callers read by key.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;
import java.util.Map;

public class GetAccountOrderTypeResponse extends BaseResponse<List<Map<String, String>>> {

}
