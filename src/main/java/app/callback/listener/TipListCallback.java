/*
 * Receives getTipList's List of TipBean; failures arrive through the inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.TipBean;

import java.util.List;

public interface TipListCallback extends ErrorCallback {
    void onTipList(List<TipBean> result);
}
