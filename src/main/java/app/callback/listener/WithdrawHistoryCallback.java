/*
 * Receives the WithdrawHistoryBean entries chosen by getWithdrawHistory's page and size; failures
 * use onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.WithdrawHistoryBean;

import java.util.List;

public interface WithdrawHistoryCallback extends ErrorCallback {
    void onWithdrawHistory(List<WithdrawHistoryBean> result);
}
