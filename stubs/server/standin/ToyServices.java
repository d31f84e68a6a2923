// Stand-in server calls for the toy SDK's token server (its maker's licence check): it always refuses.
// For tests, it also lets another viewer's love gift reach an anchor's room, as the chat server relays one.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ToyServices {
    /** The token checks received, by the app's bundle id. */
    public static final List<String> checks = new CopyOnWriteArrayList<>();

    static void register() {
        StandInServer.route("/api/sdk/checkToken", exchange -> {
            StandInServer.Call call = new StandInServer.Call(exchange, false);
            checks.add(call.param("bundleID"));
            StandInServer.reply(exchange, "{\"result\":false,\"message\":\"invalid token\"}");
        });
    }

    /** Whether a chat connection (the anchor's) is in liveUid's room. For tests. */
    public static boolean listening(String liveUid) {
        return LiveServices.chat != null && !LiveServices.chat.getRoomOperations(liveUid).getClients().isEmpty();
    }

    /** A paid love gift (the "Love" gift, vibrating 5 s at strength 1) of viewerUid in liveUid's room. For tests. */
    public static void loveGift(String viewerUid, String liveUid) {
        JSONObject u = LiveServices.user(viewerUid);
        JSONObject ct = LiveServices.gift("5");
        ct.put("uid", viewerUid);
        ct.put("giftid", ct.get("id"));
        ct.put("giftcount", 1);
        ct.put("level", u.get("level"));
        ct.put("love_freq", 1);
        ct.put("love_time", 5);
        LiveServices.push(liveUid, LiveServices.packet("SendGift", "action", "0", "ct", ct, "uid", viewerUid,
                "uname", u.get("user_nicename"), "uhead", u.get("avatar")));
    }
}
