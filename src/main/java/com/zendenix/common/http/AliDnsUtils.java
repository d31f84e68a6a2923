/*
 * Lazily creates one shared instance that holds a single static credentials object. Callers use
 * getInstance, then getDns, and store an id and secret in it with setCredentials.
 */
package com.zendenix.common.http;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AliDnsUtils implements Serializable {
    private static AliDnsUtils aliDnsUtils;
    private static AccessCredentials dns;
    /**
     * Each construction replaces the static credentials with an empty object, so only the first
     * getInstance call resets them.
     */
    private AliDnsUtils(){
        dns = new AccessCredentials();
    }

    public static AliDnsUtils getInstance(){
        if (aliDnsUtils==null){
            aliDnsUtils = new AliDnsUtils();
        }
        return aliDnsUtils;
    }

    public AccessCredentials getDns() {
        return dns;
    }

    /**
     * fastjson fills these fields from the JSON keys "id" and "secretKey".
     */
    public static class DnsInfo implements Serializable {
        @JSONField(name = "id")
        public String AccountID;
        @JSONField(name = "secretKey")
        public String SecretKey;
    }

    public static class AccessCredentials {
        public String accountId;
        public String secretKey;

        public void setCredentials(String accountId, String secretKey) {
            this.accountId = accountId;
            this.secretKey = secretKey;
        }
    }

}
