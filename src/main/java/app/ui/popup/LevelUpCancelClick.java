package app.ui.popup;

import android.view.View;

import com.fenrevan.xiaozhu.android.bean.eb.OfflineMsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles ib_cancel on the level-up popup.
 */
class LevelUpCancelClick implements View.OnClickListener{

    private final LevelUp levelUp;

    LevelUpCancelClick(LevelUp levelUp) {
        this.levelUp = levelUp;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getUnlockPopup(this.levelUp.manager).getPopupWindow().dismiss();
        PopupManager.getLevelUpCallback(this.levelUp.manager).onAccept();
        // Only the cancel button of this popup also posts OfflineMsgEvent(true) on EventBus. The
        // general and twice buttons don't.
        EventBus.getDefault().post(new OfflineMsgEvent(true));
    }
}
