/*
 * Declares a response whose payload is a LinkedHashMap from string keys to lists of strings, which
 * keeps its keys in insertion order.
 */
package com.zendenix.luckylottery.data.response;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LiuheShengXiaoResponse extends BaseResponse<LinkedHashMap<String, ArrayList<String>>> {
}
