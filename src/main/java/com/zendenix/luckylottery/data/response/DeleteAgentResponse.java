/*
 * Adds nothing to the raw BaseResponse; it only gives this reply a type of its own.
 */
package com.zendenix.luckylottery.data.response;

public class DeleteAgentResponse extends BaseResponse {
}
