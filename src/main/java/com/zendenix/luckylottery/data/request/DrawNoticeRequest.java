/*
 * Request with only the inherited header and no data field of its own.
 */
package com.zendenix.luckylottery.data.request;

public class DrawNoticeRequest extends BaseRequest {
}
