package app.account.bind;

import android.content.Context;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.SuccessCallback;

/**
 * Forwards the Alipay-binding request and reports its outcome to the view: success as
 * onBindSuccess, failures as message text.
 */
public class BindPresenter {

    public BindAlipayView view;
    public ApiService api;

    public BindPresenter(BindAlipayView view) {
        this.view = view;
        this.api = new ApiRepositoryImpl();
    }

    public void bindAlipay(Context context, boolean showLoading, String account, String name) {
        api.bindAlipay(context, showLoading, account, name, new SuccessCallback() {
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
