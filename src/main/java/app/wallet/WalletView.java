/*
 * Screen contract for the wallet presenter: one method receives the wallet summary, one receives
 * the list of account entries, and errors arrive through the inherited onMessage.
 */
package app.wallet;

import com.fenrevan.xiaozhu.android.bean.AccountBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;

import app.ui.callback.MessageCallback;

import java.util.List;

public interface WalletView extends MessageCallback {

    void showWallet(WalletBean bean);

    void showAccounts(List<AccountBean> bean);
}
