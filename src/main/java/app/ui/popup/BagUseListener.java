/*
 * Handles the bag popup's use button. It passes the selected item to onBagUse, dismisses the
 * popup, then posts OfflineMsgEvent(true).
 */
package app.ui.popup;

import android.view.View;

import com.fenrevan.xiaozhu.android.bean.eb.OfflineMsgEvent;

import org.greenrobot.eventbus.EventBus;

/** 使用按钮点击事件*/
public class BagUseListener implements View.OnClickListener {
    public final BagPopup popup;
    public BagUseListener(BagPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        // The button only becomes clickable after an item is selected, so selectedBag is set by
        // then.
        MainPopupManager.getBagListener(popup.manager).onBagUse(BagPopup.getSelectedBag(popup));
        MainPopupManager.getBagPopup(popup.manager).getPopupWindow().dismiss();
        EventBus.getDefault().post(new OfflineMsgEvent(true));
    }
}
