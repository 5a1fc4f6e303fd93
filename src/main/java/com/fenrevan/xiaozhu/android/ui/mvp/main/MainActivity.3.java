package com.fenrevan.xiaozhu.android.ui.mvp.main;

import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.DragEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.customview.MyCarView;
import com.fenrevan.xiaozhu.android.ui.customview.StrokeTextView;
import app.account.game.GameView;
import app.presenter.media.MediaPlayerManager;
import app.ui.popup.PopupManager;
import app.util.Logger;
import app.util.PrefsUtil;

/**
 * This is the drop target for twelve car slots plus the recycle and bag areas. Slot N pairs a car
 * view with the label of the same number, from ivCarOne with tvCarOne up to ivCarTwelve with
 * tvCarTwelve. A dropped pig's saved location, 1 to 12, picks which pair is emptied when the pig
 * leaves its slot.
 */
public class MainActivity extends BaseActivity implements GameView, View.OnDragListener, View.OnTouchListener{

    /**
     * ButterKnife assigns these fields when the layout is bound, so they are null before that. The
     * binder writes them directly, which is why they are not private.
     */
    @BindView(R.id.iv_car_one)
    public MyCarView ivCarOne;
    @BindView(R.id.iv_car_two)
    public MyCarView ivCarTwo;
    @BindView(R.id.iv_car_three)
    public MyCarView ivCarThree;
    @BindView(R.id.iv_car_four)
    public MyCarView ivCarFour;
    @BindView(R.id.iv_car_five)
    public MyCarView ivCarFive;
    @BindView(R.id.iv_car_six)
    public MyCarView ivCarSix;
    @BindView(R.id.iv_car_seven)
    public MyCarView ivCarSeven;
    @BindView(R.id.iv_car_eight)
    public MyCarView ivCarEight;
    @BindView(R.id.iv_car_nine)
    public MyCarView ivCarNine;
    @BindView(R.id.iv_car_ten)
    public MyCarView ivCarTen;
    @BindView(R.id.iv_car_eleven)
    public MyCarView ivCarEleven;
    @BindView(R.id.iv_car_twelve)
    public MyCarView ivCarTwelve;
    @BindView(R.id.tv_car_one)
    public StrokeTextView tvCarOne;
    @BindView(R.id.tv_car_two)
    public StrokeTextView tvCarTwo;
    @BindView(R.id.tv_car_three)
    public StrokeTextView tvCarThree;
    @BindView(R.id.tv_car_four)
    public StrokeTextView tvCarFour;
    @BindView(R.id.tv_car_five)
    public StrokeTextView tvCarFive;
    @BindView(R.id.tv_car_six)
    public StrokeTextView tvCarSix;
    @BindView(R.id.tv_car_seven)
    public StrokeTextView tvCarSeven;
    @BindView(R.id.tv_car_eight)
    public StrokeTextView tvCarEight;
    @BindView(R.id.tv_car_nine)
    public StrokeTextView tvCarNine;
    @BindView(R.id.tv_car_ten)
    public StrokeTextView tvCarTen;
    @BindView(R.id.tv_car_eleven)
    public StrokeTextView tvCarEleven;
    @BindView(R.id.tv_car_twelve)
    public StrokeTextView tvCarTwelve;

    /**
     * Hidden again, with flBuy made visible, whenever a drag ends.
     */
    @BindView(R.id.fl_recycle)
    public FrameLayout flRecycle;

    @BindView(R.id.fl_buy)
    public FrameLayout flBuy;

    /**
     * A new confirm callback is set on this popup manager on every recycle drop.
     */
    public PopupManager dialog;

    public Runnable delayedTask;
    /**
     * Each merge overwrites this with the drawable of the slot the merge lands on.
     */
    public AnimationDrawable animDrawable;

    public Handler carNineHandler;
    public Runnable pendingRunnable;
    /**
     * Plays the merge sound once for each same-level merge that passes the level check.
     */
    public MediaPlayerManager soundPlayer;

    /**
     * 拖放事件监听
     *
     * @param view  被添加拖动事件的 View
     * @param event 拖动事件
     * @return 是否处理该拖动事件
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        // One listener serves every target view, and views are told apart only by their tag at
        // drop time.
        switch (event.getAction()) {
            // 拖拽开始事件
            case DragEvent.ACTION_DRAG_STARTED:
                Logger.log("drag++++", "拖拽开始事件");
                // Only drags whose clip carries the plain-text MIME type are accepted. Returning
                // false here means this view gets no entered, location, exited or drop events for
                // this drag, so the drag source must build its ClipData with MIMETYPE_TEXT_PLAIN
                // or no slot will react.
                if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    return true;
                }
                return false;

            // The framework does not use the return value of the location, entered and exited
            // events.
            case DragEvent.ACTION_DRAG_LOCATION:
                return true;

            case DragEvent.ACTION_DRAG_ENTERED:
                Logger.log("drag++++", "被拖放View进入目标View");
                return true;

            case DragEvent.ACTION_DRAG_EXITED:
                Logger.log("drag++++", "被拖放View离开目标View");
                return true;

            case DragEvent.ACTION_DROP:
                Logger.log("drag++++", "释放拖放阴影，并获取移动数据");
                // These defaults survive when the clip item has no Intent: pigBean stays null and
                // recycleString stays empty.
                MyPigListBean pigBean = null;
                String recycleString = "";
                // The pig travels as a Serializable extra on the Intent of the clip's first item,
                // and only item 0 is read.
                Intent intent = event.getClipData().getItemAt(0).getIntent();
                if (intent != null) {
                    pigBean = (MyPigListBean) intent.getSerializableExtra("pig");
                    intent.getStringExtra("tag");
                    // getStringExtra returns null when the sender put no "recycle" extra, and that
                    // null replaces the empty default.
                    recycleString = intent.getStringExtra("recycle");
                    Logger.log("pig++++", new Gson().toJson(pigBean));
                }
                // The tag must be a String. A non-String tag throws ClassCastException here, and a
                // null tag makes the String switch below throw NullPointerException. Every view
                // given this listener needs a tag matching one of the cases below.
                String toTag = (String) view.getTag();
                // The game state is read again from preferences on every drop. Slot lookups
                // therefore follow the last saved list, not what the car views currently show.
                GameBean gameBean = PrefsUtil.getGameBean(MainActivity.this);

                // A tag that matches no case still falls through to the true returned below.
                switch (toTag) {
                    // This is slot 1. Slots 2 to 12 repeat this flow with their own number, car
                    // view and label.
                    case "one_flag":
                        // Stays null when there is no saved game, the pig list is null or empty,
                        // or no pig has location 1.
                        MyPigListBean pigListBean = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            // The whole list is scanned and the last pig at location 1 wins. For
                            // example, the list [A at 1, B at 3, C at 1] gives C.
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 1) {
                                    pigListBean = pig;
                                }
                            }
                        }

                        // The car view's long-clickable flag picks the branch. When it is set, the
                        // saved pig at location 1 decides between swap and merge, and if the saved
                        // list has no pig there the drop changes nothing. When it is cleared, the
                        // dragged pig is simply moved into slot 1.
                        if (ivCarOne.isLongClickable()) {
                            if (pigListBean != null) {
                                // When the levels differ, the dragged pig and the pig at location
                                // 1 trade places instead of merging.
                                if (pigListBean.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 1, pigListBean);
                                } else {
                                    // Same level and same location means the pig was dropped back
                                    // on its own slot. This returns before anything is cleared, so
                                    // the slot keeps its pig. For example, a pig at location 1
                                    // dropped on one_flag stops here.
                                    if (pigListBean.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // A merge happens only while the target pig's level is below
                                    // 38. At 38 or above, a same-level drop changes nothing and
                                    // both pigs stay where they were.
                                    if (pigListBean.getLevel() < 38) {
                                        // The source slot is emptied before the merge animation
                                        // starts on the target, so the dragged pig no longer shows
                                        // where it came from.
                                        if (pigBean != null) {
                                            // The source location picks the pair to empty: that
                                            // car view gets setPig(null, -1), and its label is
                                            // blanked and has its animation cleared. A location
                                            // outside 1 to 12 empties nothing.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        // The target label is blanked as well, because the merge
                                        // result takes over slot 1.
                                        tvCarOne.setText("");
                                        tvCarOne.clearAnimation();
                                        // The animation resource is set before getDrawable is
                                        // read, so the cast sees this drawable. The cast holds
                                        // only if main_compound_anim is an animation-list
                                        // drawable; any other drawable type throws
                                        // ClassCastException. An AnimationDrawable does not play
                                        // until start is called.
                                        ivCarOne.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarOne.getDrawable();
                                        animDrawable.start();
                                        // combinePigs gets the dragged pig, the pig already at
                                        // location 1, and the car view that is showing the
                                        // animation.
                                        combinePigs(pigBean, pigListBean, ivCarOne);
                                        // The sound plays only on the merge path, after the
                                        // animation has started.
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // The slot is not long-clickable, so the pig is moved to location 1
                            // without looking at what the saved list holds there.
                            movePigToLocation(pigBean, 1);
                        }

                        break;
                    // Slot 2 follows the same flow as slot 1, using ivCarTwo and tvCarTwo.
                    case "two_flag":
                        // Null unless the saved list has a pig at location 2; if there are
                        // several, the last one wins.
                        MyPigListBean pigListBean2 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 2) {
                                    pigListBean2 = pig;
                                }
                            }
                        }
                        // If long-clickable, swap or merge against the saved pig at 2; otherwise a
                        // plain move into 2.
                        if (ivCarTwo.isLongClickable()) {
                            if (pigListBean2 != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean2.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 2, pigListBean2);
                                } else {
                                    // The pig came back to slot 2, so nothing changes.
                                    if (pigListBean2.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // A same-level pair at 38 or above is left untouched.
                                    if (pigListBean2.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the slot the dragged pig came from, before
                                            // the target animates.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarTwo.setText("");
                                        tvCarTwo.clearAnimation();
                                        // The merge animation replaces slot 2's image and starts
                                        // at once.
                                        ivCarTwo.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarTwo.getDrawable();
                                        animDrawable.start();
                                        // Merges the dragged pig into the pig at location 2.
                                        combinePigs(pigBean, pigListBean2, ivCarTwo);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Slot 2 is not long-clickable, so the pig moves there.
                            movePigToLocation(pigBean, 2);
                        }
                        break;
                    // Slot 3 follows the same flow, using ivCarThree and tvCarThree.
                    case "three_flag":
                        // Null unless the saved list has a pig at location 3; the last match wins.
                        MyPigListBean pigListBean3 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 3) {
                                    pigListBean3 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 3.
                        if (ivCarThree.isLongClickable()) {
                            if (pigListBean3 != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean3.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 3, pigListBean3);
                                } else {
                                    // A pig dropped back on slot 3 changes nothing.
                                    if (pigListBean3.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean3.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarThree.setText("");
                                        tvCarThree.clearAnimation();
                                        // The animation is set, cast and started on slot 3.
                                        ivCarThree.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarThree.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 3.
                                        combinePigs(pigBean, pigListBean3, ivCarThree);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 3.
                            movePigToLocation(pigBean, 3);
                        }
                        break;
                    // Slot 4 follows the same flow, using ivCarFour and tvCarFour.
                    case "four_flag":
                        // Null unless the saved list has a pig at location 4; the last match wins.
                        MyPigListBean pigListBean4 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 4) {
                                    pigListBean4 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 4.
                        if (ivCarFour.isLongClickable()) {
                            if (pigListBean4 != null) {

                                // Different levels, so the two pigs trade places.
                                if (pigListBean4.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 4, pigListBean4);
                                } else {
                                    // A pig dropped back on slot 4 changes nothing.
                                    if (pigListBean4.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean4.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarFour.setText("");
                                        tvCarFour.clearAnimation();
                                        // The animation is set, cast and started on slot 4.
                                        ivCarFour.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarFour.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 4.
                                        combinePigs(pigBean, pigListBean4, ivCarFour);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 4.
                            movePigToLocation(pigBean, 4);
                        }
                        break;
                    // Slot 5 follows the same flow, using ivCarFive and tvCarFive.
                    case "five_flag":
                        // Null unless the saved list has a pig at location 5; the last match wins.
                        MyPigListBean pigListBean5 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 5) {
                                    pigListBean5 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 5.
                        if (ivCarFive.isLongClickable()) {
                            if (pigListBean5 != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean5.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 5, pigListBean5);
                                } else {
                                    // A pig dropped back on slot 5 changes nothing.
                                    if (pigListBean5.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean5.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarFive.setText("");
                                        tvCarFive.clearAnimation();
                                        // The animation is set, cast and started on slot 5.
                                        ivCarFive.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarFive.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 5.
                                        combinePigs(pigBean, pigListBean5, ivCarFive);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 5.
                            movePigToLocation(pigBean, 5);
                        }
                        break;
                    // Slot 6 follows the same flow, using ivCarSix and tvCarSix.
                    case "six_flag":
                        // Null unless the saved list has a pig at location 6; the last match wins.
                        MyPigListBean pigListBean6 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 6) {
                                    pigListBean6 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 6.
                        if (ivCarSix.isLongClickable()) {
                            if (pigListBean6 != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean6.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 6, pigListBean6);
                                } else {
                                    // A pig dropped back on slot 6 changes nothing.
                                    if (pigListBean6.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean6.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarSix.setText("");
                                        tvCarSix.clearAnimation();
                                        // The animation is set, cast and started on slot 6.
                                        ivCarSix.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarSix.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 6.
                                        combinePigs(pigBean, pigListBean6, ivCarSix);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 6.
                            movePigToLocation(pigBean, 6);
                        }

                        break;
                    // Slot 7 follows the same flow, using ivCarSeven and tvCarSeven.
                    case "seven_flag":
                        // Null unless the saved list has a pig at location 7; the last match wins.
                        MyPigListBean pigListBean7 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 7) {
                                    pigListBean7 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 7.
                        if (ivCarSeven.isLongClickable()) {
                            if (pigListBean7 != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean7.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 7, pigListBean7);
                                } else {
                                    // A pig dropped back on slot 7 changes nothing.
                                    if (pigListBean7.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean7.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarSeven.setText("");
                                        tvCarSeven.clearAnimation();
                                        // The animation is set, cast and started on slot 7.
                                        ivCarSeven.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarSeven.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 7.
                                        combinePigs(pigBean, pigListBean7, ivCarSeven);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 7.
                            movePigToLocation(pigBean, 7);
                        }

                        break;
                    // Slot 8 follows the same flow, using ivCarEight and tvCarEight.
                    case "eight_flag":
                        // Null unless the saved list has a pig at location 8; the last match wins.
                        MyPigListBean pigListBean8 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 8) {
                                    pigListBean8 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 8.
                        if (ivCarEight.isLongClickable()) {
                            if (pigListBean8 != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean8.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 8, pigListBean8);
                                } else {
                                    // A pig dropped back on slot 8 changes nothing.
                                    if (pigListBean8.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean8.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarEight.setText("");
                                        tvCarEight.clearAnimation();
                                        // The animation is set, cast and started on slot 8.
                                        ivCarEight.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarEight.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 8.
                                        combinePigs(pigBean, pigListBean8, ivCarEight);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 8.
                            movePigToLocation(pigBean, 8);
                        }

                        break;
                    // Slot 9 follows the same flow, using ivCarNine and tvCarNine.
                    case "nine_flag":
                        // Null unless the saved list has a pig at location 9; the last match wins.
                        MyPigListBean pigListBean9 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 9) {
                                    pigListBean9 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 9.
                        if (ivCarNine.isLongClickable()) {
                            if (pigListBean9 != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean9.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 9, pigListBean9);
                                } else {
                                    // A pig dropped back on slot 9 changes nothing.
                                    if (pigListBean9.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean9.getLevel() < 38) {
                                        if (pigBean != null){
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarNine.setText("");
                                        tvCarNine.clearAnimation();
                                        // The animation is set, cast and started on slot 9.
                                        ivCarNine.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarNine.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 9.
                                        combinePigs(pigBean, pigListBean9, ivCarNine);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 9.
                            movePigToLocation(pigBean, 9);
                        }

                        break;
                    // Slot 10 follows the same flow, using ivCarTen and tvCarTen.
                    case "ten_flag":
                        // Null unless the saved list has a pig at location 10; the last match
                        // wins.
                        MyPigListBean pigListBean10 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 10) {
                                    pigListBean10 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 10.
                        if (ivCarTen.isLongClickable()) {
                            if (pigListBean10 != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean10.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 10, pigListBean10);
                                } else {
                                    // A pig dropped back on slot 10 changes nothing.
                                    if (pigListBean10.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean10.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarTen.setText("");
                                        tvCarTen.clearAnimation();
                                        // The animation is set, cast and started on slot 10.
                                        ivCarTen.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarTen.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 10.
                                        combinePigs(pigBean, pigListBean10, ivCarTen);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 10.
                            movePigToLocation(pigBean, 10);
                        }

                        break;
                    // This case matches the tag exactly as spelled here, so the view for slot 11
                    // must carry this same string.
                    case "elven_flag":
                        // Null unless the saved list has a pig at location 11; the last match
                        // wins.
                        MyPigListBean pigListBean11 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 11) {
                                    pigListBean11 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 11.
                        if (ivCarEleven.isLongClickable()) {
                            if (pigListBean11 != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean11.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 11, pigListBean11);
                                } else {
                                    // A pig dropped back on slot 11 changes nothing.
                                    if (pigListBean11.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean11.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarEleven.setText("");
                                        tvCarEleven.clearAnimation();
                                        // The animation is set, cast and started on slot 11.
                                        ivCarEleven.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarEleven.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 11.
                                        combinePigs(pigBean, pigListBean11, ivCarEleven);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 11.
                            movePigToLocation(pigBean, 11);
                        }

                        break;
                    // Slot 12 follows the same flow, using ivCarTwelve and tvCarTwelve.
                    case "twelve_flag":
                        // Null unless the saved list has a pig at location 12; the last match
                        // wins.
                        MyPigListBean pigListBean12 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 12) {
                                    pigListBean12 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 12.
                        if (ivCarTwelve.isLongClickable()) {
                            if (pigListBean12 != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean12.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 12, pigListBean12);
                                } else {
                                    // A pig dropped back on slot 12 changes nothing.
                                    if (pigListBean12.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean12.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarTwelve.setText("");
                                        tvCarTwelve.clearAnimation();
                                        // The animation is set, cast and started on slot 12.
                                        ivCarTwelve.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarTwelve.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 12.
                                        combinePigs(pigBean, pigListBean12, ivCarTwelve);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 12.
                            movePigToLocation(pigBean, 12);
                        }
                        break;
                    // A recycle drop only asks for confirmation here. The slots are left as they
                    // are, and cancel does nothing.
                    case "recycle_flag":
                        // These copies exist because the anonymous callback below can only capture
                        // effectively final locals. pigBean and recycleString are both reassigned
                        // inside the Intent check above, so neither can be captured directly.
                        MyPigListBean pig = pigBean;
                        String recycle = recycleString;
                        // When the Intent had no "recycle" extra, recycleString is null and string
                        // concatenation prints the word null. When there was no Intent at all, the
                        // empty default leaves only the prefix.
                        dialog.createRecyclePopup("回收欢乐值" + recycleString);
                        dialog.showRecyclePopup();
                        dialog.setConfirmCallback(new PopupManager.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // This runs later, on confirm, with the pig and value captured at
                                // drop time.
                                MainActivity.handleMergeResult(MainActivity.this, pig, recycle);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        break;
                    // A bag drop stores the pig straight away, with no confirmation and no level
                    // check.
                    case "bag_flag":
                        putPigIntoBag(pigBean);
                        break;
                }

                // The drop is reported as handled for every tag, including swaps, unchanged pigs
                // and unmatched tags.
                return true;

            // Every view that returned true to ACTION_DRAG_STARTED gets this event, so the
            // runnable below is posted once per accepting view. Running it more than once only
            // sets the same visibility again.
            case DragEvent.ACTION_DRAG_ENDED:
                Logger.log("drag++++", "拖放事件完成");
                // Posted so the visibility change runs after the framework has finished delivering
                // the end event, not during it. It also runs when the pig was released outside
                // every target, since the end event comes either way.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Every drag ends with the buy area visible and the recycle area hidden,
                        // whatever the drop did.
                        flBuy.setVisibility(View.VISIBLE);
                        flRecycle.setVisibility(View.INVISIBLE);
                    }
                });

                return true;

            // Actions not listed above fall through to return false.
            default:
                break;
        }
        return false;

    }
}
