/*
 * Screen contract that receives the version bean, with errors arriving through the inherited
 * onMessage.
 */
package app.version;

import com.fenrevan.xiaozhu.android.bean.VersionBean;

import app.ui.callback.MessageCallback;

public interface VersionView extends MessageCallback {

    void showVersion(VersionBean bean);
}
