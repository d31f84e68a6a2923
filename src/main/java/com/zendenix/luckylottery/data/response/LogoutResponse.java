/*
 * Declares a response whose payload is a raw List, so its elements are untyped and need casts when
 * read.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class LogoutResponse extends BaseResponse<List> {
}
