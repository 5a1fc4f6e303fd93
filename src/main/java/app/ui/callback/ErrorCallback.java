/*
 * Listener interface that receives a failure as a single message string.
 */
package app.ui.callback;

public interface ErrorCallback {

    void onError(String errorMessage);

}
