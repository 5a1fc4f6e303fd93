/*
 * Loads one page of withdrawal history for a WithdrawHistoryView through the presenter's own
 * ApiRepositoryImpl; the callback passes the list to showWithdrawHistory or the error text to
 * onMessage.
 */
package app.withdrawhistory;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.WithdrawHistoryBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.WithdrawHistoryCallback;

import java.util.List;

public class WithdrawHistoryPresenter {

    public ApiService model;

    public WithdrawHistoryView view;

    public WithdrawHistoryPresenter(WithdrawHistoryView view) {
        this.view = view;
        model = new ApiRepositoryImpl();
    }

    /**
     * Both paging values are strings passed unparsed, so the page size and index must already be
     * in the form the request expects.
     */
    public void loadWithdrawHistory(Context context, boolean showLoading, String pagesize, String pageindex) {
        // getWithdrawHistory takes pageindex before pagesize, the reverse of this method's parameter
        // order.
        model.getWithdrawHistory(context,showLoading, pageindex, pagesize, new WithdrawHistoryCallback() {
            @Override
            public void onError(String msg) {
                getView().onMessage(msg);
            }

            @Override
            public void onWithdrawHistory(List<WithdrawHistoryBean> bean) {
                getView().showWithdrawHistory(bean);
            }
        });
    }

    /**
     * No null check; the view must be set when the callback fires.
     */
    private WithdrawHistoryView getView() {
        return view;
    }
}
