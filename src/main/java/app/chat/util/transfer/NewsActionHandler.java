/*
 * Declares a single callback that receives a URL string to handle.
 */
package app.chat.util.transfer;

public interface NewsActionHandler {
    void handle(String url);
}
