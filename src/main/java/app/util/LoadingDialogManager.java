/*
 * Keeps one shared LoadingDialog. getInstance lazily creates the manager, show replaces any
 * visible dialog with a new one on the given context, and dismiss closes it.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;

import app.ui.widget.LoadingDialog;

import com.fenrevan.xiaozhu.android.R;

public class LoadingDialogManager {

    public LoadingDialog loadingDialog;
    public static LoadingDialogManager instance;

    public static LoadingDialogManager getInstance() {

        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    public void show(Context context) {
        // Closing the previous dialog first means this manager never leaves two loading dialogs
        // open.
        dismiss();
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
        loadingDialog.setCancelable(true);
        // The back key can cancel the dialog, but a tap outside it cannot.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void dismiss() {
        AlertDialog dialog = loadingDialog;
        // The field is not cleared after dismissing, so isShowing guards repeated calls; null
        // means show was never called.
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
