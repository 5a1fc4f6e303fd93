/*
 * Receives UserInfoPresenter results. onSuccess follows a successful submitCode, and errors arrive
 * through onMessage.
 */
package app.presenter.user;

import com.fenrevan.xiaozhu.android.bean.UserInfoBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;

import app.ui.callback.MessageCallback;

/**
 * 个人信息
 */
public interface UserInfoView extends MessageCallback {
    void showUserInfo(UserInfoBean userInfoBean);
    void showWallet(WalletBean walletBean);
    void onSuccess();
}
