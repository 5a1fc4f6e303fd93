/*
 * Receives getWithdrawList's List of WithdrawBean entries; failures arrive through the inherited
 * onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.WithdrawBean;

import java.util.List;

public interface WithdrawListCallback extends ErrorCallback {
    void onWithdrawList(List<WithdrawBean> result);
}
