/*
 * Connects a PackageView to the network layer: each load method issues one ApiService request with
 * an anonymous callback, and the callback passes the parsed bean to the matching show method or
 * the error text to onMessage. The presenter builds its own ApiRepositoryImpl, so every instance
 * has a separate model. The view given to the constructor is the one every callback writes to.
 */
package app.packages;

import com.fenrevan.xiaozhu.android.bean.ConfigBean;
import com.fenrevan.xiaozhu.android.bean.PackageBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.ConfigListCallback;
import app.callback.listener.PackageCallback;
import app.callback.listener.SuccessCallback;

import java.util.List;

public class PackagePresenter {

    /**
     * Public and non-final, so a caller can swap in another ApiService after construction;
     * requests made after the swap go through the new one.
     */
    public ApiService model;

    public PackageView view;

    public PackagePresenter(PackageView view) {
        this.view = view;
        model = new ApiRepositoryImpl();
    }

    public void loadPackages() {
        model.getPackage(new PackageCallback() {
            @Override
            public void onPackage(PackageBean bean) {
                getView().showPackage(bean);
            }

            @Override
            public void onError(String msg) {
                getView().onMessage(msg);
            }
        });
    }

    public void loadConfigs() {
        model.getConfigList(new ConfigListCallback() {
            @Override
            public void onError(String msg) {
                getView().onMessage(msg);
            }

            @Override
            public void onConfigList(List<ConfigBean> bean) {
                getView().showConfigs(bean);
            }
        });
    }

    /**
     * The fields are forwarded to addDevice in this same order, so androidid and openudid
     * must stay last.
     */
    public void addDevice(String agent, String mac, String mac1, String imei, String oaid, String uuid, String androidid,String openudid) {
        model.addDevice(agent, mac, mac1, imei, oaid, uuid, androidid, openudid, new SuccessCallback() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Returns the field as is, with no null check, so the view must still be set when a callback
     * fires.
     */
    private PackageView getView() {
        return view;
    }
}
