/*
 * Request payload for an image message made of conversation, img, target id and chat group id, all
 * strings.
 */
package com.zendenix.luckylottery.data.request;

public class ImageMessageRequest extends BaseRequest {

    public Data data = new Data();
    public class Data{
        public String conversation;
        public String img;
        public String targetid;
        public String chatgroupid;
    }
}
