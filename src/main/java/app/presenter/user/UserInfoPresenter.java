/*
 * Loads the user's profile and wallet and submits a recommender id through ApiService, passing
 * each result to UserInfoView. Each method makes one api call with an anonymous callback. That
 * callback forwards success to a view method and any error text to view.onMessage. No state is
 * kept between calls.
 */
package app.presenter.user;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.UserInfoBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.SuccessCallback;
import app.callback.listener.UserInfoCallback;
import app.callback.listener.WalletCallback;

/**
 *
 * 个人信息
 */
public class UserInfoPresenter  {

    public ApiService api;
    public UserInfoView view;

    /**
     * api is always a new ApiRepositoryImpl, and only view comes from the caller.
     */
    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
        api = new ApiRepositoryImpl();
    }

    /**
     * 获取个人信息
     */
    public void loadUserInfo(Context context, boolean showProgress) {
        api.getUserInfo(context, showProgress, new UserInfoCallback() {
            @Override
            public void onUserInfo(UserInfoBean userInfoBean) {
                view.showUserInfo(userInfoBean);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }
    /**
     * 获取钱包
     */
    public void loadWallet(Context context, boolean showProgress) {
        // Same request as WalletPresenter.loadWallet, but the result goes to
        // UserInfoView.showWallet.
        api.getWallet(context, showProgress, new WalletCallback() {
            @Override
            public void onWallet(WalletBean walletBean) {
                view.showWallet(walletBean);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }
    /**
     * 提交
     */
    public void submitCode(Context context, boolean showProgress,String recomUserId) {
        // recomUserId is sent as the only key. Success reports no data, and errors go to onMessage.
        api.setRecom(context, showProgress,recomUserId, new SuccessCallback() {
            @Override
            public void onSuccess() {
                // The view is told only that submission succeeded. Nothing about the accepted
                // recommender is returned.
                view.onSuccess();
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

}
