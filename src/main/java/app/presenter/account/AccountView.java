/*
 * Receives the account list from AccountPresenter, and error text through the inherited onMessage.
 */
package app.presenter.account;

import com.fenrevan.xiaozhu.android.bean.AccountBean;

import java.util.List;

import app.ui.callback.MessageCallback;

/*
账户信息*/
public interface AccountView extends MessageCallback {
    void showAccounts(List<AccountBean> nights);
}
