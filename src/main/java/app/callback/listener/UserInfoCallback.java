package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.UserInfoBean;

/**
 * Delivers a UserInfoBean; serves both getUserInfo and bindWxCode.
 */
public interface UserInfoCallback extends ErrorCallback {
    void onUserInfo(UserInfoBean result);
}
