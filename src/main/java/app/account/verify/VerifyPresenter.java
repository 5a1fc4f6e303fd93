package app.account.verify;

import android.content.Context;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.SuccessCallback;

public class VerifyPresenter {

    public VerifyView view;
    public ApiService api;

    public VerifyPresenter(VerifyView view) {
        this.view = view;
        this.api = new ApiRepositoryImpl();
    }

    /**
     * Uses addSuggestion, the same service call as feedback submission; only the view
     * callback tells the two apart.
     */
    public void verify(Context context, boolean showLoading, String code) {
        api.addSuggestion(context, showLoading, code, new SuccessCallback() {
            @Override
            public void onSuccess() {
                view.onVerifySuccess();
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }
}
