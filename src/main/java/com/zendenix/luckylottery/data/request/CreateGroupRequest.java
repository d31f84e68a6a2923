/*
 * Group creation request; the constructor builds Data, which sends a flag, group id and name
 * beside the header.
 */
package com.zendenix.luckylottery.data.request;

public class CreateGroupRequest extends BaseRequest {


    public CreateGroupRequest() {
        data = new Data();
    }

    public Data data;

    public class Data{
        public String flag;
        public String chatgroupid;
        public String name;
    }
}
