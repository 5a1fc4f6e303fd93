/*
 * Listener interface that receives one plain text message from its caller.
 */
package app.ui.callback;

public interface MessageCallback {

    void onMessage(String message);

}
