/*
 * AlertDialog that shows a loading indicator and a tip line, starting the indicator's show
 * animation on show and its hide animation on dismiss.
 */
package app.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.fenrevan.xiaozhu.android.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends AlertDialog {

    public AVLoadingIndicatorView loadingView;
    public TextView tipView;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * tipView is assigned only in onStart, so setTip needs the dialog to have been shown first.
     */
    public void setTip(String tip) {
        tipView.setText(tip);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (loadingView != null) {
            loadingView.smoothToHide();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setContentView(R.layout.layout_loading_dialog);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.avi);
        tipView = (TextView) findViewById(R.id.tv_tip);
    }

    @Override
    public void show() {
        super.show();
        // On a first show, super.show() runs onStart, which fills loadingView before this check.
        if (loadingView != null) {
            loadingView.smoothToShow();
        }
    }
}
