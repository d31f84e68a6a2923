/*
 * Holds one ServerConfig per protocol type, looked up by the exact names "Https", "AesHttp" and
 * "DesHttp". The three configs are created together with the singleton on the first getInstance
 * call. They keep all fields null until init fills them.
 */
package com.zendenix.common.http;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 根据HTTP协议类型维护相应的配置，支持Https、Aes加密、Des加密
 */
public class HttpConfigs {
    private static HttpConfigs instance;
    private static ServerConfig httpsConfig;
    private static ServerConfig aesConfig;
    private static ServerConfig desConfig;

    private HttpConfigs() {
    }

    public static HttpConfigs getInstance() {
        if (instance == null) {
            instance = new HttpConfigs();
            httpsConfig = new ServerConfig();
            aesConfig = new ServerConfig();
            desConfig = new ServerConfig();
        }
        return instance;
    }

    /**
     * 获取指定协议类型的配置
     */
    public ServerConfig getConfig(String type) {
        // Matching is case-sensitive, so "https" returns null like any unknown type, and a null
        // type throws NullPointerException from the string switch.
        switch (type) {
            case "Https":
                return httpsConfig;
            case "AesHttp":
                return aesConfig;
            case "DesHttp":
                return desConfig;
            default:
                return null;
        }
    }

    /**
     * 标识用户ID和秘钥的实体类
     */
    public static class ClientCredentials {
        /**
         * fastjson maps the JSON key "id" to userId and, further down, the key "android" to
         * platform.
         */
        @JSONField(name = "id")
        public String userId;

        @JSONField(name = "secretKey")
        public String secretKey;

        @JSONField(name = "android")
        public String platform;
    }

    public static class ServerConfig {
        /**
         * 用户的APPID标识
         */
        public String appId;

        /**
         * 用户App的加密秘钥
         */
        public String appSecret;

        /**
         * AES加密通信的秘钥
         */
        public String aesKey;

        /**
         * DES加密通信的秘钥
         */
        public String desKey;

        /**
         * 服务IP地址
         */
        public String host;

        /**
         * 服务协议
         */
        public String protocol;

        /**
         * 配置协议服务参数
         */
        public void init(String appId, String appSecret, String aesKey, String desKey, String protocol) {
            this.appId = appId;
            this.appSecret = appSecret;
            this.aesKey = aesKey;
            this.desKey = desKey;
            // A null protocol throws NullPointerException here. "Https" in any letter case selects
            // the first host string, and every other value, such as "AesHttp", selects the second.
            this.host = protocol.equalsIgnoreCase("Https") ? "119.29.29.99" : "119.29.29.98";
            this.protocol = protocol;
        }
    }
}
