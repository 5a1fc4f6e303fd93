/*
 * Fetches version info for a VersionView: loadVersion issues one getVersion request on the
 * presenter's own ApiRepositoryImpl, and the callback routes the bean to showVersion or the error
 * text to onMessage.
 */
package app.version;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.VersionBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.VersionCallback;

public class VersionPresenter {

    public ApiService model;

    public VersionView view;

    public VersionPresenter(VersionView view) {
        this.view = view;
        model = new ApiRepositoryImpl();
    }

    /**
     * context, showLoading and debug go to getVersion unchanged; success reaches showVersion and failure
     * text reaches onMessage.
     */
    public void loadVersion(Context context, boolean showLoading, String debug) {
        model.getVersion(context,showLoading,debug, new VersionCallback() {
            @Override
            public void onVersion(VersionBean bean) {
                getView().showVersion(bean);
            }

            @Override
            public void onError(String msg) {
                getView().onMessage(msg);
            }
        });
    }
    /**
     * No null check; the view field must still be set when the callback arrives.
     */
    private VersionView getView() {
        return view;
    }
}
