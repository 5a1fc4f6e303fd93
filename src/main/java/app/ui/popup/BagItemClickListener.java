/*
 * Reacts to taps on bag grid cells according to the tapped item's state. A locked cell (state 0)
 * goes to the bag listener for unlocking only if it is the popup's unlockIndex and
 * remainingUnlocks is above zero; otherwise a toast refuses. A selectable cell (state 2) becomes
 * the only selected one (state 1) and enables the use button.
 */
package app.ui.popup;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.BagBean;
import com.fenrevan.xiaozhu.android.ui.adapter.BagAdapter;

import app.util.ToastUtils;

import java.util.List;

/** 点击背包物品*/
public class BagItemClickListener implements BagAdapter.OnBagItemClickListener {
    public final BagPopup popup;
    public BagItemClickListener(BagPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onItemClick(int position, BagBean item) {
        // Taps on an item already in state 1, or in any other state, do nothing.
        if (item.getState() == 0) { //锁住状态
            if (position == popup.unlockIndex) { //是待解锁区域
                if (popup.remainingUnlocks > 0) {
                    MainPopupManager.getBagPopup(popup.manager).getPopupWindow().dismiss();
                    MainPopupManager.getBagListener(popup.manager).onBagSelect(item); //交给首页处理解锁
                } else {
                    ToastUtils.showShort(MainPopupManager.getActivity(popup.manager) , "今天已经解锁过了哟");
                }
            } else { //不是待解锁区域
                ToastUtils.showShort(MainPopupManager.getActivity(popup.manager) , "暂不可解锁该区域");
            }
        } else if (item.getState() == 2){ //可选状态，执行选中
            // Demotes any earlier selection back to 2 first, so at most one item holds state 1
            // afterwards.
            for (BagBean _item : (List<BagBean>) popup.bagList) {
                if (_item.getState() == 1) {
                    _item.setState(2);
                }
            }
            ((BagBean) popup.bagList.get(position)).setState(1);
            BagPopup.getBagAdapter(popup).notifyDataSetChanged();
            BagPopup.setSelectedBag(popup , item);
            BagPopup.getUseButton(popup).setClickable(true);
            BagPopup.getUseButton(popup).setBackgroundResource(R.drawable.base_btn_orange_little);
        }
    }
}
