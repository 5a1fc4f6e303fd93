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
     * The key argument lands in submitWithFlag's parameter slot and value in its status slot.
     */
    public void request(boolean showToast, String token, String key, String value) {
        api.submitWithFlag(showToast,token,key,value,new SuccessCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void requestSingle(String token) {
        api.requestByName(token,new SuccessCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * The arguments shift: token fills field2, key field3, key2 field4 and value field5.
     */
    public void requestWithContext(Context context, boolean showToast, String token, String key, String key2, String value) {
        api.runWithSuccessFourKeys(context,showToast,token,key,key2,value,new SuccessCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
