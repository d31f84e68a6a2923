// Stand-in server calls for the live rooms: rooms, gifts, red packets, tasks, management; and the Socket.IO chat server.
package standin;

final class LiveServices {
    static void register() {
    }
}
