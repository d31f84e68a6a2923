/*
 * Subordinate agent deletion request; Data presets flag to del, leaving only cid to set.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 删除下级代理请求
 */
public class DeleteAgentRequest extends BaseRequest {
    public Data data = new Data();

    public class Data{

        public String flag = "del";
        public String cid;
    }
}
