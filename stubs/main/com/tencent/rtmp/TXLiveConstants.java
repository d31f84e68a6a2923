// Stand-in for the LiteAV push SDK's constants (com.tencent.rtmp, not served here): the events and status
// keys that the stand-in pusher reports.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PUSH_ERR_NET_DISCONNECT = -1307;
    public static final String NET_STATUS_NET_SPEED = "NET_SPEED";
}
