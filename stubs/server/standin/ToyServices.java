// Stand-in server calls for the toy SDK's token server, which always refuses.
package standin;

final class ToyServices {
    static void register() {
    }
}
