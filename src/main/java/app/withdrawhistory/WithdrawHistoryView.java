/*
 * Screen contract that receives a page of withdrawal history entries, with errors arriving through
 * the inherited onMessage.
 */
package app.withdrawhistory;

import com.fenrevan.xiaozhu.android.bean.WithdrawHistoryBean;

import app.ui.callback.MessageCallback;

import java.util.List;

public interface WithdrawHistoryView extends MessageCallback {

    void showWithdrawHistory(List<WithdrawHistoryBean> bean);
}
