/*
 * Loads wallet data for a WalletView through the presenter's own ApiRepositoryImpl. One method
 * fetches the wallet summary and one fetches a page of account entries, and each callback passes
 * the result to the matching show method or the error text to onMessage. The presenter keeps no
 * state beyond the model and the view.
 */
package app.wallet;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.AccountBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.AccountListCallback;
import app.callback.listener.WalletCallback;

import java.util.List;

public class WalletPresenter {

    public ApiService model;

    public WalletView view;

    public WalletPresenter(WalletView view) {
        this.view = view;
        model = new ApiRepositoryImpl();
    }

    /**
     * context and showLoading are passed to getWallet unchanged.
     */
    public void loadWallet(Context context, boolean showLoading) {
        model.getWallet(context,showLoading, new WalletCallback() {
            @Override
            public void onError(String msg) {
                getView().onMessage(msg);
            }

            @Override
            public void onWallet(WalletBean bean) {
                getView().showWallet(bean);
            }
        });
    }

    /**
     * pagesize and pageindex are strings, passed without parsing or range checks.
     */
    public void loadAccounts(Context context, boolean showLoading, String listtype, String pagesize, String pageindex) {
        // The type argument is always an empty string here; listtype, pagesize and pageindex pass
        // through as given.
        model.getAccountList(context,showLoading, listtype,"", pagesize, pageindex, new AccountListCallback() {
            @Override
            public void onError(String msg) {
                getView().onMessage(msg);
            }

            @Override
            public void onAccountList(List<AccountBean> bean) {
                getView().showAccounts(bean);
            }
        });
    }

    /**
     * Returns the view as set, so it must be non-null when a callback fires.
     */
    private WalletView getView() {
        return view;
    }
}
