/*
 * Invitation code input popup: initViews finds its views in the content view, and initEvents binds
 * the two buttons' listeners, so initViews must run first or the buttons are still null.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenrevan.xiaozhu.android.R;

import app.ui.widget.BasePopup;

public class CodeInputDialog extends BasePopup {

    /**
     * Package-visible so both listeners can reach the invite popup, text callback and activity
     * through it.
     */
    final PopupManager popupManager;
    private View rootView;
    private ImageButton cancelButton;
    private EditText codeInput;
    private TextView tipText;
    private Button submitButton;

    public CodeInputDialog(PopupManager popupManager, Context context, int width, int height, int windowsStyle) {
        super(context, width, height, windowsStyle);
        this.popupManager = popupManager;
    }

    /**
     * Static accessor that lets the submit listener read the entered code.
     */
    public static EditText getCodeInput(CodeInputDialog dialog) {
        return dialog.codeInput;
    }

    @Override
    public void initViews() {
        rootView = getContentView();
        cancelButton = rootView.findViewById(R.id.ib_cancel);
        codeInput = rootView.findViewById(R.id.et_code);
        tipText = rootView.findViewById(R.id.tv_tip);
        submitButton = rootView.findViewById(R.id.btn_submit);
    }

    @Override
    public void initEvents() {
        cancelButton.setOnClickListener(new CodeInputCancelListener(this));
        submitButton.setOnClickListener(new CodeInputSubmitListener(this));
    }
}
