/*
 * Screen contract for the package presenter: one method receives the package bean, one receives
 * the config list, and error text arrives through the inherited onMessage.
 */
package app.packages;

import com.fenrevan.xiaozhu.android.bean.ConfigBean;
import com.fenrevan.xiaozhu.android.bean.PackageBean;

import app.ui.callback.MessageCallback;

import java.util.List;

public interface PackageView extends MessageCallback {

    void showPackage(PackageBean pack);

    void showConfigs(List<ConfigBean> bean);
}
