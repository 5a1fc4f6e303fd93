package app.account.bind;

import android.content.Context;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.SuccessCallback;

/**
 * Forwards the phone-binding request and reports its outcome to the view: success as
 * onBindSuccess, failures as message text.
 */
public class BindPresenter {

    public BindView2 view;
    public ApiService api;

    public BindPresenter(BindView2 view) {
        this.view = view;
        this.api = new ApiRepositoryImpl();
    }

    public void bindPhone(Context context, boolean isit, String phone, String code) {
        api.confirmSuccessTwoKeys(context, isit, phone, code, new SuccessCallback() {
            @Override
            public void onSuccess() {
                view.onBindSuccess();
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }
}
