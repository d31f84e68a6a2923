// Stand-in server calls for the main part: login, home, live lists, me, settings, family, shop, levels.
package standin;

final class MainServices {
    static void register() {
    }
}
