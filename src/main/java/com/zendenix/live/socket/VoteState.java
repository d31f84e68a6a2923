package com.zendenix.live.socket;

import com.zendenix.live.bean.StreamDataBean;

/**
 * The room's shared socket state and the anchor's task and stream packets: votesTotal is the
 * anchor's vote total from the last room check; releaseGiftTask releases a gift task (giftinfo, a
 * JSON array of gifts) to the room, withdrawGiftTask withdraws it, and reportStreamData sends the
 * push stream's figures to the server as "streamData".
 */
public class VoteState {
    public static String votesTotal;

    public static void releaseGiftTask(LiveSocketClient client, String giftInfo) {
        if (client != null) {
            client.emitBroadcast(new SocketSendBean().param("_method_", "releaseTask").param("action", "0")
                    .param("giftinfo", giftInfo));
        }
    }

    public static void withdrawGiftTask(LiveSocketClient client) {
        if (client != null) {
            client.emitBroadcast(new SocketSendBean().param("_method_", "releaseTask").param("action", "1"));
        }
    }

    public static void reportStreamData(LiveSocketClient client, StreamDataBean data) {
        if (client != null) {
            client.emitEvent("streamData", new SocketSendBean().param("_method_", "streamData")
                    .param("uid", data.Uid).param("uname", data.Username).param("netspeed", data.NetSpeed)
                    .param("pushurl", data.PushUrl).param("pullurl", data.PullUrl).param("network", data.NetWork)
                    .param("ip", data.IP).param("ping", data.Ping));
        }
    }
}
