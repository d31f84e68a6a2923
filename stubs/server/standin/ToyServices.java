// Stand-in server calls for the toy SDK's token server (its maker's licence check): it always refuses.
package standin;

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
}
