package app.presenter.account;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.AccountBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.AccountListCallback;

import java.util.List;

/**
 *账户信息
 * */
public class AccountPresenter {

    public AccountView view;
    public ApiService api;

    public AccountPresenter(AccountView view) {
        this.view = view;
        api = new ApiRepositoryImpl();
    }

    /**
     * 获取账户列表
     */
    public void loadAccounts(Context context, boolean showProgress, String listtype, String pagesize,String pageindex) {
        // The type argument is always sent empty. listtype, pagesize and pageindex pass through
        // unchanged, and the list reaches the view as received.
        api.getAccountList(context, showProgress,listtype,"",pagesize,pageindex, new AccountListCallback(){
            @Override
            public void onAccountList(List<AccountBean> cnotes) {
                view.showAccounts(cnotes);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

}
