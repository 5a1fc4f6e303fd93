/*
 * Receives getAccountList's requested page of AccountBean entries; failures go to inherited
 * onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.AccountBean;

import java.util.List;

public interface AccountListCallback extends ErrorCallback {
    void onAccountList(List<AccountBean> result);
}
