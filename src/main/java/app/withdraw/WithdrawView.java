/*
 * Screen contract for the withdraw presenter: it receives the withdrawal list, the user info and a
 * bare success signal after a cash-out, with errors arriving through the inherited onMessage.
 */
package app.withdraw;

import com.fenrevan.xiaozhu.android.bean.UserInfoBean;
import com.fenrevan.xiaozhu.android.bean.WithdrawBean;

import app.ui.callback.MessageCallback;

import java.util.List;

public interface WithdrawView extends MessageCallback {

    void showWithdraws(List<WithdrawBean> bean);

    void showUserInfo(UserInfoBean bean);
    void onWithdrawSuccess();
}
