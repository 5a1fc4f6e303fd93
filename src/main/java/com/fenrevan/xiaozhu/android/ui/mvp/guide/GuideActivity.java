/*
 * Runs a step-by-step guide over a set of overlay layouts. Tapping iv_one buys a first pig into
 * the stored GameBean and shows step two. Dragging one pig image onto the other merges them,
 * replaces the stored pigs with one level-2 pig and, after the merge animation, sends the GameBean
 * to CoinPresenter. The CoinView callbacks continue from there: onDataSet loads coin info,
 * showCoinInfo opens CoinPopup and showCoinResult shows step three, after which taps walk steps
 * three to five and finish with RESULT_CODE. Game state is shared through PrefsUtil: each change
 * reads the saved GameBean, edits it and saves it back.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.guide;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.eb.GuideMsgBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;

import app.account.coin.CoinPresenter;
import app.account.coin.CoinView;
import app.ui.widget.BasePopup;
import app.util.ActivityStack;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.NumberFormatUtils;
import app.util.PrefsUtil;
import app.util.ToastUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnDragListener, View.OnTouchListener, CoinView {

    /**
     * Result code handed to setResult when the last guide step is tapped.
     */
    public static final int RESULT_CODE = 13;

    /**
     * Tags put on the two pig views. As final fields initialized with literals they are constants,
     * which lets onDrag use them as switch case labels.
     */
    public final String oneTag = "one_flag";
    public final String twoTag = "two_flag";
    /**
     * Level-2 begin money scaled by 10000 in plain decimal form; set by upgradePig.
     */
    public String beginMoneyPlain;

    @BindView(R.id.iv_hand)
    public ImageView ivHand;
    @BindView(R.id.rl_one)
    public RelativeLayout rlOne;
    @BindView(R.id.iv_one)
    public ImageView ivOne;
    @BindView(R.id.iv_pig_one)
    public ImageView ivPigOne;
    @BindView(R.id.iv_pig_two)
    public ImageView ivPigTwo;
    @BindView(R.id.rl_two)
    public RelativeLayout rlTwo;
    @BindView(R.id.iv_three)
    public ImageView ivThree;
    @BindView(R.id.rl_three)
    public RelativeLayout rlThree;
    @BindView(R.id.iv_four)
    public ImageView ivFour;
    @BindView(R.id.rl_four)
    public RelativeLayout rlFour;
    @BindView(R.id.iv_five)
    public ImageView ivFive;
    @BindView(R.id.rl_five)
    public RelativeLayout rlFive;
    @BindView(R.id.rl_guide)
    public RelativeLayout rlGuide;
    /**
     * Merge frame animation running on the surviving pig. Both drop branches share it, and the
     * delayed runnable that stops it clears it.
     */
    public AnimationDrawable compoundAnim;
    public CoinPresenter presenter;
    /**
     * Popup created in showCoinInfo; CoinButtonListener dismisses it through this field.
     */
    public BasePopup coinPopup;

    /**
     * For the level-1 config entry, this charges its pricePoint against the point balance and adds
     * a level-1 pig at location 2. It then increments the entry's pointCount, raises its price by
     * pointPercent percent and saves. It does nothing if no GameBean is stored.
     */
    private void buyFirstPig() {
        GameBean gameBean = PrefsUtil.getGameBean(this);
        if (gameBean != null) {
            MyPigListBean pigListBean = new MyPigListBean();
            List<PigConfigListBean> pigList = gameBean.getPigConfigList();
            for (int i = 0; i < pigList.size(); i++) {
                if (pigList.get(i).getLevel() == 1) {
                    LogUtils.info("pig++buy++", "----1-----");
                    gameBean.setPointBalance(NumberFormatUtils.roundDown(gameBean.getPointBalance().subtract(pigList.get(i).getPricePoint())));
                    pigListBean.setLevel(1);
                    pigListBean.setGrowPoint(pigList.get(i).getGrowPoint());
                    pigListBean.setInsTime(DateUtils.currentMillis());
                    pigListBean.setUserId(BaseApplication.getLoginBean().getUserid());
                    pigListBean.setLocation(2);
                    pigListBean.setIsBag(0);
                    gameBean.getMyPigList().add(pigListBean);
                    //更新当前猪
                    gameBean.getPigConfigList().get(i).setPointCount(gameBean.getPigConfigList().get(i).getPointCount() + 1);
                    // The factor is built as a double and passed through new BigDecimal(double),
                    // which keeps the double's binary value. For example, price 100 with
                    // pointPercent 10 gives a factor of 0.1 + 1 = 1.1 and about 110 before
                    // roundDown trims it.
                    gameBean.getPigConfigList().get(i).setPricePoint(NumberFormatUtils.roundDown(pigList.get(i).getPricePoint().multiply(new BigDecimal(gameBean.getPointPercent() / 100.0 + 1))));
                    PrefsUtil.saveGameBean(this, gameBean);
                }
            }
        }
    }

    private void setDragListeners() {
        ivPigOne.setOnDragListener(this);
        ivPigTwo.setOnDragListener(this);
    }

    private void setPigTags() {
        ivPigOne.setTag(oneTag);
        ivPigTwo.setTag(twoTag);
    }

    private void setTouchListeners() {
        ivPigOne.setOnTouchListener(this);
        ivPigTwo.setOnTouchListener(this);
    }

    private void initPresenter() {
        presenter = new CoinPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Binding must come first: the listener and tag setup below use the bound pig views, which
        // are null until then.
        ButterKnife.bind(this);

        setTouchListeners();
        setDragListeners();
        setPigTags();
        initPresenter();
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, GuideActivity.class);
        context.startActivity(starter);
    }

    /**
     * Advances the guide by hiding the tapped step and showing the next; iv_one also buys the
     * first pig. rl_five ends the guide by setting RESULT_CODE and finishing through
     * ActivityStack. The move from step two to step three happens in showCoinResult after the coin
     * exchange, not here.
     */
    @OnClick({R.id.iv_one, R.id.rl_three, R.id.rl_four, R.id.rl_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_one:
                buyFirstPig();
                rlOne.setVisibility(View.GONE);
                rlTwo.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_three:
                rlThree.setVisibility(View.GONE);
                rlFour.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_four:
                rlFour.setVisibility(View.GONE);
                rlFive.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_five:
                Intent intent = new Intent();
                setResult(RESULT_CODE, intent);
                ActivityStack.getInstance().finishActivity(this, true);
                break;
        }
    }

    /**
     * Drop-target handler for both pig views; pig is the view under the drag. Only the drop action
     * changes anything: it merges the two pigs when one is dropped on the other.
     */
    @Override
    public boolean onDrag(View pig, DragEvent currentEvent) {

        switch (currentEvent.getAction()) {

            case DragEvent.ACTION_DRAG_STARTED:
                // 在拖拽事件开始时被调用的
                LogUtils.info("drag++++", "拖拽开始事件");
                // 只接受纯文本类型的拖拽数据
                if (currentEvent.getClipDescription().hasMimeType(
                        ClipDescription.MIMETYPE_TEXT_PLAIN))
                    return true;
                else
                    return false;

            case DragEvent.ACTION_DRAG_ENTERED:
                // 表示被拖放View进入目标View
                LogUtils.info("drag++++", "被拖放View进入目标View");
                return true;

            case DragEvent.ACTION_DRAG_LOCATION:
                // 用于拖动视图在目标视图作用域内
                return true;

            case DragEvent.ACTION_DRAG_EXITED:
                // 表示拖放View离开目标View
                LogUtils.info("drag++++", "被拖放View离开目标View");
                return true;

            case DragEvent.ACTION_DROP:
                // 释放拖拽阴影，并获取移动数据
                LogUtils.info("drag++++", "释放拖放阴影，并获取移动数据");
                // onTouch builds a clip with a single item holding an Intent with the dragged
                // view's tag, so item 0 is that item.
                ClipData.Item item = currentEvent.getClipData().getItemAt(0);
                Intent intent = item.getIntent();
                String tag1 = null;
                if (intent != null) {
                    tag1 = intent.getStringExtra("tag");
                } else {
                    // An empty tag never equals either pig tag, so a drop without the Intent is
                    // treated as coming from the other pig.
                    tag1 = "";
                }
                String tag2 = (String) pig.getTag();
                switch (tag2) {
                    case oneTag:
                        //合成第二级猪
                        if (!tag1.equals(tag2) && ivPigOne.getDrawable() != null && ivPigTwo.getDrawable() != null) {
                            // setWillNotDraw(true) together with the null drawable hides the
                            // absorbed pig.
                            ivPigTwo.setWillNotDraw(true);
                            ivPigTwo.setImageDrawable(null);
                            ivPigOne.setImageResource(R.drawable.main_compound_anim);
                            // The cast needs main_compound_anim to inflate as an
                            // AnimationDrawable. It is kept in compoundAnim so the delayed task
                            // can stop it.
                            compoundAnim = (AnimationDrawable) ivPigOne.getDrawable();
                            compoundAnim.start();

                            // Stored data is updated at once, with location 1 because pig one is
                            // the surviving view; only the upload waits for the animation.
                            upgradePig(1);

                            // After 490 ms this stops the animation, shows the image c2 and sends
                            // the saved GameBean, which upgradePig has already updated.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (compoundAnim != null) {
                                        compoundAnim.stop();
                                        compoundAnim = null;
                                        ivPigOne.clearAnimation();
                                    }
                                    ivPigOne.setImageResource(R.drawable.c2);
                                    triggerSendGameBean();
                                }
                            }, 490);

                        }
                        break;

                    case twoTag:
                        // Mirror of the one_flag branch with roles swapped: pig two survives, and
                        // upgradePig gets location 2.
                        if (!tag1.equals(tag2) && ivPigOne.getDrawable() != null && ivPigTwo.getDrawable() != null) {
                            ivPigOne.setWillNotDraw(true);
                            ivPigOne.setImageDrawable(null);
                            ivPigTwo.setImageResource(R.drawable.main_compound_anim);
                            compoundAnim = (AnimationDrawable) ivPigTwo.getDrawable();
                            compoundAnim.start();

                            upgradePig(2);

                            new Handler().postDelayed(new

                                                              Runnable() {
                                                                  @Override
                                                                  public void run() {
                                                                      if (compoundAnim != null) {
                                                                          compoundAnim.stop();
                                                                          compoundAnim = null;
                                                                          ivPigTwo.clearAnimation();
                                                                      }
                                                                      ivPigTwo.setImageResource(R.drawable.c2);
                                                                      triggerSendGameBean();
                                                                  }
                                                              }, 490);

                        }

                        break;
                    default:
                        break;
                }

                LogUtils.info("drag++++", "拖放事件完成");
                return true;

            case DragEvent.ACTION_DRAG_ENDED:
                // 不管拖放是否成功，在整个拖动事件结束时调用。
                LogUtils.info("drag++++", "拖放事件完成");
                return true;

            default:
                break;
        }

        return false;
    }

    /**
     * Starts a system drag of the touched pig on each touch event it receives, and consumes the
     * event. The clip carries the view's tag both as its label and in an Intent extra "tag", which
     * onDrag compares with the drop target's tag. Both casts need an ImageView with a String tag,
     * which setPigTags provides.
     */
    @Override
    public boolean onTouch(View vi, MotionEvent ev) {

        ImageView view = (ImageView) vi;
        // 创建一个剪贴数据集，包含用户移动在ClipData类中，即一个ClipData对象
        ClipData data;
        //首先创建一个Intent对象
        Intent intent = new Intent();
        //将目标视图的tag的值放入intent中，作为ClipData中传递的数据
        intent.putExtra("tag", view.getTag().toString());
        ClipData.Item item = new ClipData.Item(intent);
        // 定义ClipData对象，复制到拖动数据中，用ClipData对象初始化。
        data = new ClipData((CharSequence) vi.getTag(),
                new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);

        // 创建一个拖动阴影来表示拖放事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            vi.startDragAndDrop(data, new View.DragShadowBuilder(vi), null, 0);
        } else {
            vi.startDrag(data, new View.DragShadowBuilder(vi), null, 0);
        }
        return true;
    }

    /**
     * Increments the saved GameBean's myVersion and saves it before serializing, then hands the
     * JSON and the new version number to presenter.setData. WRITE_BIGDECIMAL_AS_PLAIN keeps
     * BigDecimal fields out of exponent notation, so 1E+2 is written as 100. A serialization
     * failure only prints the stack trace; by then the version bump is already saved.
     */
    private void triggerSendGameBean() {
        GameBean gameBean = PrefsUtil.getGameBean(this);
        if (gameBean != null) {
            //保存版本号
            gameBean.setMyVersion(gameBean.getMyVersion() + 1);
            PrefsUtil.saveGameBean(this, gameBean);
            ObjectMapper mapper = new ObjectMapper();
            mapper.enable(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN);
            try {
                String jsonStr = mapper.writeValueAsString(gameBean);
                LogUtils.debug("Api+++send+++gameBean", jsonStr);
                presenter.setData(jsonStr, String.valueOf(gameBean.getMyVersion()));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the level-2 config entry to replace the saved pig list with one level-2 pig at
     * guideLocation and to set currentLevel 2. It records that entry's begin money in
     * beginMoneyPlain, counts the purchase and raises its pricePoint by pointPercent percent, as
     * buyFirstPig does. GuideMsgBean(true) is posted on EventBus even when no GameBean is stored.
     */
    private void upgradePig(int guideLocation) {
        GameBean gameBean = PrefsUtil.getGameBean(this);
        if (gameBean != null) {
            MyPigListBean pigListBean = new MyPigListBean();
            List<PigConfigListBean> pigList = gameBean.getPigConfigList();
            for (int i = 0; i < pigList.size(); i++) {
                if (pigList.get(i).getLevel() == 2) {
                    // Example: beginMoney 0.0150 times 10000 is 150.0000; stripTrailingZeros turns
                    // that into 1.5E+2, and toPlainString prints 150.
                    beginMoneyPlain = pigList.get(i).getBeginMoney().
                            multiply(new BigDecimal(10000)).stripTrailingZeros()
                            .toPlainString();
                    gameBean.setCurrentLevel(2);
                    pigListBean.setLevel(2);
                    pigListBean.setGrowPoint(pigList.get(i).getGrowPoint());
                    pigListBean.setInsTime(DateUtils.currentMillis());
                    pigListBean.setUserId(BaseApplication.getLoginBean().getUserid());
                    pigListBean.setLocation(guideLocation);
                    pigListBean.setIsBag(0);
                    //只保留一只猪
                    if (gameBean.getMyPigList() != null) {
                        if (gameBean.getMyPigList().size() > 0) {
                            gameBean.getMyPigList().clear();
                        }
                    }
                    gameBean.getMyPigList().add(pigListBean);
                    //更新当前猪
                    gameBean.getPigConfigList().get(i).setPointCount(gameBean.getPigConfigList().get(i).getPointCount() + 1);
                    gameBean.getPigConfigList().get(i).setPricePoint(NumberFormatUtils.roundDown(pigList.get(i).getPricePoint().multiply(new BigDecimal(gameBean.getPointPercent() / 100.0 + 1))));
                    PrefsUtil.saveGameBean(this, gameBean);
                }
            }
        }
        EventBus.getDefault().post(new GuideMsgBean(true));
    }

    /**
     * The exchange result bean is not read; this only moves the guide from step two to step three.
     */
    @Override
    public void showCoinResult(CoinBean coinBean) {
        rlTwo.setVisibility(View.GONE);
        rlThree.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCoinInfo(BaseCoinInfoBean coinInfoBean) {
        createCoinPopup(coinInfoBean);
    }

    /**
     * Builds a full-screen CoinPopup for the coin info and shows it at once; the popup is kept in
     * coinPopup for CoinButtonListener.
     */
    private void createCoinPopup(BaseCoinInfoBean coinInfoBean) {
        coinPopup = new CoinPopup(this, this, R.layout.layout_guide_coin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, coinInfoBean);
        showCoinPopup();
    }

    /**
     * Centers the popup over rlGuide and sets the activity window's alpha to 0.02 with
     * FLAG_DIM_BEHIND. The dismiss listener, registered before showing, sets alpha back to 1 and
     * clears the flag.
     */
    private void showCoinPopup() {
        PopupWindow window = coinPopup.getPopupWindow();
        window.setOnDismissListener(() -> {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        });
        window.showAtLocation(rlGuide, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.02f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * CoinView callback that asks the presenter for coin info, passing "2" as it stands.
     */
    @Override
    public void onDataSet() {
        presenter.loadCoinInfo(this,false,"2");
    }

    /**
     * Shows presenter messages as a short toast.
     */
    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(this,message);
    }

}
