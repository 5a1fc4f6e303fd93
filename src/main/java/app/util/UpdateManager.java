/*
 * Compares a server VersionBean with the app's version number and, when the server's is higher,
 * shows a dialog whose positive button opens the download URL through an ACTION_VIEW intent.
 * checkUpdate stays silent when there is nothing newer, checkUpdateWithToast tells the user, and
 * one shared instance is created on first use.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenrevan.xiaozhu.android.bean.VersionBean;

import app.api.ApiConstants;

/**
 * 版本更新：服务器版本高于 ApiConstants.version 时弹框，确定后用浏览器打开下载地址
 */
public class UpdateManager {

    private static UpdateManager instance;

    public static UpdateManager getInstance() {
        synchronized (UpdateManager.class) {
            if (instance == null) {
                instance = new UpdateManager();
            }
        }
        return instance;
    }

    public void checkUpdate(Context context, Activity activity, VersionBean bean) {
        if (isNewVersion(bean)) {
            showUpdateDialog(context, activity, bean);
        }
    }

    /**
     * 同 checkUpdate，没有新版本时提示“暂无新版本”
     */
    public void checkUpdateWithToast(Context context, Activity activity, VersionBean bean) {
        if (isNewVersion(bean)) {
            showUpdateDialog(context, activity, bean);
        } else {
            ToastUtils.showShort(context, "暂无新版本");
        }
    }

    private boolean isNewVersion(VersionBean bean) {
        // ApiConstants.version must hold an integer string; a value like 1.2 throws
        // NumberFormatException here. Equal numbers are not new, so 5 against 5 shows no dialog.
        return bean.getVersion() > Integer.parseInt(ApiConstants.version);
    }

    private void showUpdateDialog(Context context, Activity activity, VersionBean bean) {
        // The cancel button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(bean.getContent())
                .setNegativeButton("取消", null)
                .setPositiveButton("更新", (dialog, which) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl()))))
                .show();
    }

}
