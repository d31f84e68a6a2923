/*
 * Request type that adds no fields or payload of its own.
 */
package com.zendenix.luckylottery.data.request;

public class LogoutRequest extends BaseRequest {
}
