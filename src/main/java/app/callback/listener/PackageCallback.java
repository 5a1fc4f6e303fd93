/*
 * Receives getPackage's PackageBean; that request needs no Context or loading flag.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.PackageBean;

public interface PackageCallback extends ErrorCallback {
    void onPackage(PackageBean result);
}
