/*
 * Reply whose payload is a raw List with no element type.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class AddOpenGameResponse extends BaseResponse<List> {
}
