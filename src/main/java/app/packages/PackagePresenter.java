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

    public ApiService model;

    public PackageView view;

    public PackagePresenter(PackageView view) {
        this.view = view;
        model = new ApiRepositoryImpl();
    }

    /**
     * Errors reach the view only as a message string through onMessage.
     */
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

    /**
     * Same pattern as loadPackages: success goes to showConfigs and failures go to onMessage.
     */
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
     * The fields are forwarded to addDevice in this same order, so startPrice and endPrice
     * must stay last.
     */
    public void submitForm(String nickName, String phone, String game, String serverName, String vipType, String attentionNickName, String startPrice,String endPrice) {
        model.addDevice(nickName, phone, game, serverName, vipType, attentionNickName, startPrice, endPrice, new SuccessCallback() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private PackageView getView() {
        return view;
    }
}
