/*
 * Drives the withdrawal screen through one ApiRepositoryImpl. It loads the withdrawal list and the
 * user's info, submits a cash-out with an amount and a payment password, and binds an account by
 * code. Every callback sends errors to onMessage and a success to exactly one view method.
 */
package app.withdraw;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.UserInfoBean;
import com.fenrevan.xiaozhu.android.bean.WithdrawBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.SuccessCallback;
import app.callback.listener.UserInfoCallback;
import app.callback.listener.WithdrawListCallback;

import java.util.List;

public class WithdrawPresenter {

    /**
     * Public and reassignable; all four request methods read it at call time, so swapping it
     * redirects only later requests.
     */
    public ApiService model;

    public WithdrawView view;

    public WithdrawPresenter(WithdrawView view) {
        this.view = view;
        model = new ApiRepositoryImpl();
    }

    /**
     * showLoading goes to getWithdrawList unchanged, and the returned list is passed to the view
     * without filtering.
     */
    public void loadWithdraws(Context context, boolean showLoading) {
        model.getWithdrawList(context,showLoading, new WithdrawListCallback() {
            @Override
            public void onError(String msg) {
                getView().onMessage(msg);
            }

            @Override
            public void onWithdrawList(List<WithdrawBean> bean) {
                getView().showWithdraws(bean);
            }
        });
    }

    public void loadUserInfo(Context context, boolean showLoading) {
        model.getUserInfo(context,showLoading, new UserInfoCallback() {
            @Override
            public void onUserInfo(UserInfoBean bean) {
                getView().showUserInfo(bean);
            }

            @Override
            public void onError(String msg) {
                getView().onMessage(msg);
            }
        });
    }

    /**
     * The request goes through addCash with money and payPwd; the view hears
     * onWithdrawSuccess only on success, otherwise onMessage.
     */
    public void withdraw(Context context, boolean showLoading, String money, String payPwd) {
        // The presenter passes money and payPwd as given, with no format or range check of its
        // own.
        model.addCash(context,showLoading, money, payPwd, new SuccessCallback() {
            @Override
            public void onError(String msg) {
                getView().onMessage(msg);
            }

            @Override
            public void onSuccess() {
                getView().onWithdrawSuccess();
            }
        });
    }

    /**
     * Unlike loadUserInfo, this always passes true for showLoading and binds WeChat by code. Both
     * paths end in showUserInfo, so the view cannot tell which request answered.
     */
    public void bindWxCode(Context context, String code) {
        model.bindWxCode(context, true, code, new UserInfoCallback() {


            @Override
            public void onError(String msg) {
                getView().onMessage(msg);
            }

            @Override
            public void onUserInfo(UserInfoBean bean) {
                getView().showUserInfo(bean);
            }
        });

    }

    /**
     * No null check; the view must be set whenever any of the four callbacks fires.
     */
    private WithdrawView getView() {
        return view;
    }
}
