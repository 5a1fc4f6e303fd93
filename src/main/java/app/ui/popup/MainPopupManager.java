/*
 * Creates and shows the three main-screen popups (bag, store and daily goals) and forwards their
 * user actions to listener interfaces supplied by the caller. A popup must be created with its
 * create method before its show method does anything, and its listener should be set before the
 * user can tap, because the popup classes call it through the static getters. Showing a popup dims
 * the activity window to alpha 0.4 and sets MainActivity.sAdMode to 1, and its dismiss listener
 * restores alpha 1.0 and sAdMode 0. Adapters, displayed lists and a few views sit in static fields
 * shared with the popup and listener classes, so they reflect only the most recently initialised
 * popup of each kind.
 */
package app.ui.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.BagBean;
import com.fenrevan.xiaozhu.android.bean.GoalBean;
import com.fenrevan.xiaozhu.android.bean.ShopBean;
import com.fenrevan.xiaozhu.android.bean.SignBean;
import com.fenrevan.xiaozhu.android.bean.eb.OfflineMsgEvent;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;
import com.fenrevan.xiaozhu.android.ui.adapter.GoalAdapter;
import com.fenrevan.xiaozhu.android.ui.adapter.SignAdapter;
import com.fenrevan.xiaozhu.android.ui.adapter.StoreAdapter;
import com.fenrevan.xiaozhu.android.ui.mvp.main.MainActivity;

import app.ui.widget.BasePopup;
import app.util.NumberFormatUtils;
import app.util.PrefsUtil;
import app.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**管理首页的三个弹窗：背包/商店/每日目标，负责创建弹窗以及活动回调的桥梁*/
public class MainPopupManager {
    /**
     * Owner of the window that gets dimmed, and the context for adapters, layouts and saved game
     * data.
     */
    public Activity activity;
    /**
     * Parent view for showAtLocation, so it must be attached to a window whenever a popup is
     * shown.
     */
    public View anchorView; //锚点位置

    public BasePopup bagPopup; //背包弹窗
    public BasePopup storePopup; //商店弹窗
    public BasePopup goalPopup; //目标弹窗
    public BagActionListener bagListener; //背包回调
    public GoalActionListener goalListener; //目标回调
    public StoreActionListener storeListener; //商店回调
    /**
     * These statics stay null until the matching popup is initialised, and each newly initialised
     * popup overwrites them.
     */
    public static List<PigConfigListBean> storeList; //商店物品列表
    public static List<SignBean> signList; //签到列表
    public static List<GoalBean> goalList; //目标列表
    public static StoreAdapter storeAdapter; //商店适配器
    public static SignAdapter signAdapter; //签到适配器
    public static GoalAdapter goalAdapter; //目标适配器
    public static FrameLayout blackMask; //半透明遮罩布局
    /**
     * Both text views are set from the store popup's initViews, so they point at the last store
     * popup built.
     */
    public static TextView coinText; //金币文本
    public static TextView joyText; //积分文本

    /**构造函数，由builder调用*/
    public MainPopupManager(PopupBuilder b , View anchor) {
        // Only the activity comes from the builder; the anchor arrives as a separate argument,
        // which build() takes from the builder.
        this.activity = PopupBuilder.getActivity(b);
        this.anchorView = anchor;
    }

    /**
     * anchorView stays null unless setAnchorView is called before build.
     */
    public static class PopupBuilder {
        public Activity activity;
        public View anchorView;
        public PopupBuilder(Activity activity) {
            this.activity = activity;
        }

        public PopupBuilder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public MainPopupManager build() {
            return new MainPopupManager(this, anchorView);
        }

        public static Activity getActivity(PopupBuilder b) {
            return b.activity;
        }
    }

    /**
     * onBagSelect gets a locked item chosen for unlocking after the popup is already dismissed;
     * onBagUse gets the selected item; onClose runs before the close button dismisses the popup.
     */
    public interface BagActionListener {
        void onBagSelect(BagBean bag);
        void onBagUse(BagBean bag);
        void onClose();
    }

    /**设置背包回调*/
    public void setBagListener(BagActionListener listener) {
        this.bagListener = listener;
    }

    /**创建背包弹窗*/
    public void createBagPopup(List<BagBean> list , int index , int remain) {
        // Replaces any earlier bag popup without dismissing it; the list is shared with the new
        // popup, whose taps change item states in place.
        bagPopup = new BagPopup(this , activity , R.layout.layout_main_bag , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT , list , index , remain);
    }

    /**显示背包弹窗并使半透明*/
    public void showBagPopup() {
        // Does nothing if no popup was created or it is already showing, so repeated calls do not
        // dim the window twice.
        if (bagPopup != null && !bagPopup.getPopupWindow().isShowing()) {
            PopupWindow window = bagPopup.getPopupWindow();
            // Installed before showing so that any dismissal (button, unlock tap or dismissAll)
            // undoes the dimming; unlike the store and goal popups it posts no OfflineMsgEvent,
            // which the bag close and use buttons post themselves.
            window.setOnDismissListener(() -> {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
                MainActivity.sAdMode = 0;
            });
            // The bag popup is centred with no animation style; the store and goal popups sit at
            // the bottom and animate.
            window.showAtLocation(anchorView , Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Lowers the activity window's alpha and adds FLAG_DIM_BEHIND; setAttributes applies
            // the changed parameters.
            lp.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * onPointBuy compares purchaseItem's result with 110, while exchangeItem's result is never
     * read.
     */
    public interface StoreActionListener {
        int exchangeItem(PigConfigListBean item , int position);
        int purchaseItem(PigConfigListBean item);
        void onClose();
    }

    /**设置商店回调*/
    public void setStoreListener(StoreActionListener listener) {
        this.storeListener = listener;
    }

    /**创建商店弹窗*/
    public void createStorePopup(ShopBean shop , int bonus) {
        storePopup = new BasePopup(activity , R.layout.layout_main_store , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT) {
            public ImageButton closeButton;
            public RecyclerView storeRecycler;
            public RelativeLayout contentLayout;
            @Override
            public void initViews() {
                View contentView = getContentView();
                closeButton = contentView.findViewById(R.id.ib_cancel);
                // Written to the manager's static fields so other code can update the coin and
                // points texts while the store is open.
                coinText = contentView.findViewById(R.id.tv_store_coin);
                joyText = contentView.findViewById(R.id.tv_store_joy);
                storeRecycler = contentView.findViewById(R.id.rv_store);
                contentLayout = contentView.findViewById(R.id.rl_content);
            }
            @Override
            public void initEvents() {
                storeList = new ArrayList<>();
                /*显示金币数*/
                coinText.setText(NumberFormatUtils.abbreviateInt((int)((shop.getCoinMoney() * 10000.0))));
                storeList.addAll(shop.getPigConfigListBeanList());
                /*显示商店物品并绑定点击事件*/
                storeAdapter = new StoreAdapter(MainPopupManager.getActivity(MainPopupManager.this) , storeList , shop.getCurrentLevel());
                storeRecycler.setLayoutManager(new LinearLayoutManager(MainPopupManager.getActivity(MainPopupManager.this)));
                storeRecycler.setAdapter(storeAdapter);
                /*商店物品的购买回调*/
                storeAdapter.setListener(new StoreAdapter.StoreBuyListener() {
                    @Override
                    public void onPointBuy(int position, PigConfigListBean pigCfg) {
                        // Only a result of 110 refreshes the points text and raises the price; any
                        // other result leaves the display unchanged.
                        if (MainPopupManager.getStoreListener(MainPopupManager.this).purchaseItem(pigCfg) == 110) {
                            /*用本地保存的游戏数据刷新积分*/
                            GameBean game = PrefsUtil.getGameBean(MainPopupManager.getActivity(MainPopupManager.this));
                            if (game != null) {
                                joyText.setText(NumberFormatUtils.abbreviateDecimal(game.getPointBalance()));
                            }
                            /*按加价比例更新该物品的积分价格*/
                            BigDecimal curPrice = pigCfg.getPricePoint();
                            // The price rises by bonus percent of its current value, so repeated
                            // purchases compound: with bonus 20, 100 becomes 120 and then 144.
                            // bonus / 100.0 is floating division, so a bonus of 5 gives a factor
                            // of 1.05, kept as the decimal 1 + 0.05.
                            curPrice = curPrice.multiply(BigDecimal.ONE.add(BigDecimal.valueOf(bonus / 100.0)));
                            // The raised price is written into the shop's list at the adapter
                            // position, which assumes that list and storeList share the same
                            // order.
                            shop.getPigConfigListBeanList().get(position).setPricePoint(curPrice);
                            storeAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onMoneyBuy(int position, PigConfigListBean pigCfg) {
                        // Any screen update after an exchange is left to the listener, since
                        // nothing here reacts to its result.
                        MainPopupManager.getStoreListener(MainPopupManager.this).exchangeItem(pigCfg , position);
                    }
                });
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first and calls onClose after, the same order as the goal
                        // close button; the bag close button calls onClose first.
                        MainPopupManager.getStorePopup(MainPopupManager.this).getPopupWindow().dismiss();
                        MainPopupManager.getStoreListener(MainPopupManager.this).onClose();
                    }
                });
                /*滚动到合适位置*/
                GameBean game = PrefsUtil.getGameBean(MainPopupManager.getActivity(MainPopupManager.this));
                // Without saved game data the level stays 0 and nothing scrolls. Only levels 6 to
                // 37 scroll, to position level minus 3; level 10, for example, scrolls to item 7.
                int level = 0;
                if (game != null) level = game.getCurrentLevel();
                if (level <= 37 && level > 5) storeRecycler.smoothScrollToPosition(level - 3);
                /*设置内容高度为屏幕高度的70%*/
                int screenHeight = ScreenUtils.getScreenHeight(MainPopupManager.getActivity(MainPopupManager.this));
                if (screenHeight > 0) {
                    ViewGroup.LayoutParams contentParams =  contentLayout.getLayoutParams();
                    // Same 70% sizing as the goal popup, skipped when the screen height is not
                    // positive.
                    contentParams.height = (int)(screenHeight * 0.7);
                    contentLayout.setLayoutParams(contentParams);
                }
            }
        };
    }

    /**
     * onGoalGo follows a dismissal of the popup, onGoalSpecial and onGoalClaim leave it open, and
     * onDismissed is called by SignItemClickListener on a qualifying sign-in tap, not by a
     * dismissal.
     */
    public interface GoalActionListener {
        void onGoalSpecial(GoalBean goal , int position);
        void onGoalClaim(GoalBean goal , int position);
        void onGoalGo(GoalBean goal , int position);
        void onClose();
        void onDismissed();
    }
    public void setGoalListener(GoalActionListener listener) {
        this.goalListener = listener;
    }

    /**创建目标弹窗*/
    public void createGoalPopup(List<SignBean> signList , List<GoalBean> dayList , List<GoalBean> playList) {
        // Replaces any earlier goal popup; initialising the new one resets the static goal and
        // sign lists and their adapters.
        goalPopup = new GoalPopup(this , activity , R.layout.layout_main_goal , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT , signList , dayList , playList);
    }

    /**显示目标弹窗*/
    public void showGoalPopup() {
        if (goalPopup != null && !goalPopup.getPopupWindow().isShowing()) {
            PopupWindow window = goalPopup.getPopupWindow();
            // Set before showAtLocation so the animation applies to this showing.
            window.setAnimationStyle(R.style.popwindowAnimation);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(lp);
                    MainActivity.sAdMode = 0;
                    // After the window is restored, every dismissal of this popup posts an
                    // OfflineMsgEvent(true) on EventBus.getDefault().
                    EventBus.getDefault().post(new OfflineMsgEvent(true));
                }
            });
            // Bottom placement with zero offsets; the same dimming as the bag popup follows.
            window.showAtLocation(anchorView , Gravity.BOTTOM , 0 , 0);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
            MainActivity.sAdMode = 1;
        }
    }

    /**显示商店弹窗*/
    public void showStorePopup() {
        // Same steps as showGoalPopup, including the OfflineMsgEvent posted on each dismissal.
        if (storePopup != null && !storePopup.getPopupWindow().isShowing()) {
            PopupWindow window = storePopup.getPopupWindow();
            window.setAnimationStyle(R.style.popwindowAnimation);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(lp);
                    MainActivity.sAdMode = 0;
                    EventBus.getDefault().post(new OfflineMsgEvent(true));
                }
            });
            window.showAtLocation(anchorView , Gravity.BOTTOM , 0 , 0);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
            MainActivity.sAdMode = 1;
        }
    }

    /**判断是否有弹窗在显示*/
    public boolean isAnyPopupShowing() {
        // Checks bag, store and goal in turn; a popup that was never created counts as not
        // showing.
        if (bagPopup != null && bagPopup.getPopupWindow().isShowing()) {
            return true;
        }
        if (storePopup != null && storePopup.getPopupWindow().isShowing()) {
            return true;
        }
        return goalPopup != null && goalPopup.getPopupWindow().isShowing();
    }

    /**关闭所有弹窗*/
    public void dismissAll() {
        // Each dismissal runs that popup's dismiss listener if it was shown through its show
        // method, so store and goal dismissals each post their own OfflineMsgEvent.
        if (bagPopup != null && bagPopup.getPopupWindow().isShowing()) {
            bagPopup.getPopupWindow().dismiss();
        }
        if (storePopup != null && storePopup.getPopupWindow().isShowing()) {
            storePopup.getPopupWindow().dismiss();
        }
        if (goalPopup != null && goalPopup.getPopupWindow().isShowing()) {
            goalPopup.getPopupWindow().dismiss();
        }
    }

    /**
     * Static getters take the manager as an argument; the popup and listener classes use them to
     * reach the current popup and callback.
     */
    public static GoalActionListener getGoalListener(MainPopupManager that) {
        return that.goalListener;
    }

    public static BasePopup getGoalPopup(MainPopupManager that) {
        return that.goalPopup;
    }

    public static Activity getActivity(MainPopupManager that) {
        return that.activity;
    }

    public static BagActionListener getBagListener(MainPopupManager that) {
        return that.bagListener;
    }

    public static BasePopup getBagPopup(MainPopupManager that) {
        return that.bagPopup;
    }

    public static StoreActionListener getStoreListener(MainPopupManager that) {
        return that.storeListener;
    }

    public static BasePopup getStorePopup(MainPopupManager that) {
        return that.storePopup;
    }
}
