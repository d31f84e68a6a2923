// Stand-in server calls for the shared core: config, user info, follow, agent code, codes, upload, pages, recharge gift, system messages.
package standin;

final class CommonServices {
    static void register() {
    }
}
