package app.callback;

import android.content.Context;

import app.callback.listener.SuccessCallback;

/**
 * Fires requests whose results are ignored.
 */
public class RequestHelper {

    public ApiService api;

    /**
     * The api field is public and only set here, so callers can swap in another ApiService after
     * construction.
     */
    public RequestHelper() {
        this.api = new ApiRepositoryImpl();
    }

    /**
     * The key argument lands in addOperation's doKey slot and value in its doValue slot.
     */
    public void request(boolean showToast, String token, String key, String value) {
        api.addOperation(showToast,token,key,value,new SuccessCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void requestSingle(String token) {
        api.setUmengToken(token,new SuccessCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * The arguments shift: token fills advPlace, key isAvailable, key2 doType and value advSource.
     */
    public void requestWithContext(Context context, boolean showToast, String token, String key, String key2, String value) {
        api.addOuterAdv(context,showToast,token,key,key2,value,new SuccessCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
