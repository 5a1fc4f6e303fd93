/*
 * Checks and submits the typed invitation code. Blank input keeps the popup open and shows a
 * toast; otherwise the popup is dismissed and the code is passed to onSubmit.
 */
package app.ui.popup;

import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtils;

class CodeInputSubmitListener implements View.OnClickListener {

    private final CodeInputDialog dialog;

    CodeInputSubmitListener(CodeInputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public void onClick(View v) {
        // trim() makes input of only spaces, such as "   ", count as empty, so it is rejected like
        // a blank field.
        String code = CodeInputDialog.getCodeInput(dialog).getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(PopupManager.getActivity(dialog.popupManager), "请填写邀请人的邀请码");
            return;
        }
        PopupManager.getInvitePopup(dialog.popupManager).getPopupWindow().dismiss();
        PopupManager.getTextCallback(dialog.popupManager).onSubmit(code);
    }
}
