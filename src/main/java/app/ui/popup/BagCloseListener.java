/*
 * Handles the bag popup's close button. It calls the bag listener's onClose, dismisses the bag
 * popup the manager currently holds, then posts OfflineMsgEvent(true) on the default EventBus.
 */
package app.ui.popup;

import android.view.View;

import com.fenrevan.xiaozhu.android.bean.eb.OfflineMsgEvent;

import org.greenrobot.eventbus.EventBus;

/** 关闭按钮点击事件*/
public class BagCloseListener implements View.OnClickListener {
    public final BagPopup popup;
    public BagCloseListener(BagPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        MainPopupManager.getBagListener(popup.manager).onClose();
        // If the popup was shown through showBagPopup, this dismissal also runs its dismiss
        // listener, which undims the window and resets sAdMode.
        MainPopupManager.getBagPopup(popup.manager).getPopupWindow().dismiss();
        EventBus.getDefault().post(new OfflineMsgEvent(true));
    }
}
