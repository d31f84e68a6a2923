/*
 * Two JSON helpers that swallow parse errors, printing the stack trace and returning null instead
 * of throwing. getJsonString uses org.json for one top-level field, and parseJsonArray uses
 * fastjson to bind an array to a class.
 */
package com.zendenix.common.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

public class JsonUtils {

    /**
     * 从json字符串获取json对象parameter的值
     */
    public static String getJsonString(String json, String parameter) {
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing key or malformed JSON throws, so the result stays null.
            result = jsonObject.getString(parameter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 从json字符串获取对象集合
     */
    public static <T> List<T> parseJsonArray(String jsonString, Class<T> clazz) {
        // Null input returns null without calling the parser.
        if (jsonString == null) {
            return null;
        }
        List<T> list = null;
        try {
            list = JSON.parseArray(jsonString, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


}
