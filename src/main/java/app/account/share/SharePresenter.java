/*
 * Loads share information through the ApiService and hands the resulting ShareInfoBean, or the
 * error message, to a ShareView. The view and the service are public fields assigned in the
 * constructor.
 */
package app.account.share;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.ShareInfoBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.ShareInfoCallback;

public class SharePresenter {

    public ShareView view;
    public ApiService api;

    public SharePresenter(ShareView view) {
        this.view = view;
        // Each presenter constructs its own ApiRepositoryImpl instead of sharing one.
        this.api = new ApiRepositoryImpl();
    }

    /**
     * Takes nothing beyond context and showLoading; the ShareInfoBean is passed to the view without
     * checks or changes.
     */
    public void loadShareInfo(Context context, boolean showLoading) {
        api.getShareInfo(context, showLoading, new ShareInfoCallback() {
            @Override
            public void onShareInfo(ShareInfoBean bean) {
                view.showShareInfo(bean);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }
}
