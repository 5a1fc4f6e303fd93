/*
 * Looks up every view that MainActivity's code uses by resource id and stores it in that
 * activity's fields, then wires fifteen of them to a single click handler. The constructor does
 * the work: it finds each view under a root view, checks its type, assigns it to the activity, and
 * attaches a debounced click listener to the clickable ones. A binder-side field keeps each
 * clickable view so that unbind can remove its listener later. unbind reverses the constructor
 * once: it clears the activity's fields and the listeners, and it throws if it is called a second
 * time.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.customview.CustomTipView;
import com.fenrevan.xiaozhu.android.ui.customview.MyCarView;
import com.fenrevan.xiaozhu.android.ui.customview.MyJoyView;
import com.fenrevan.xiaozhu.android.ui.customview.StrokeTextView;
import com.fenrevan.xiaozhu.android.ui.customview.cooltime.CoolTimeView;
import com.fenrevan.xiaozhu.android.ui.customview.progress.ProgressCornerImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value marks this binder as
   * already unbound, and unbind checks for that.
   */
  public MainActivity target;

  /**
   * Each of these fifteen fields keeps one clickable view, so unbind can detach its listener
   * without looking the view up again. Each is assigned once in the constructor and nulled in
   * unbind.
   */
  public View mineView;
  public View bagView;
  public View playView;
  public View inviteView;
  public View rainView;
  public View workView;
  public View playgroundView;
  public View goalView;
  public View accelerateView;
  public View buyView;
  public View storeView;
  public View joyGetView;
  public View coinView;
  public View flyView;
  public View redView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked for across the
   * whole window. The layout holding these ids must already be set on the activity, or the first
   * required lookup throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order. If an id is missing or a view has the wrong type, ButterKnife's Utils
   * throws IllegalStateException, and the message carries the quoted description. The fields
   * assigned before that point stay set on the target.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Temporary slot, reused for each clickable view so the same instance can be cast, stored and
    // given a listener.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; this form is used for
    // views that need no listener.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // Clickable views use two steps instead. The raw view is found first, then cast for the
    // activity's field, and the uncast reference is kept for the listener and for unbind. The
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.fl_mine, "field 'flMine' and method 'onViewClicked'");
    target.flMine = Utils.castView(view, R.id.fl_mine, "field 'flMine'", FrameLayout.class);
    mineView = view;
    // DebouncingOnClickListener uses one shared enabled flag across all its instances. A click
    // turns the flag off and posts a re-enable to the main thread, so a second tap before that
    // post runs is dropped, even on a different control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every one of the fifteen listeners calls this same method and passes in the tapped view,
        // which lets the handler tell which control fired.
        target.onViewClicked(v);
      }
    });
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_bag, "field 'ibBag' and method 'onViewClicked'");
    target.ibBag = Utils.castView(view, R.id.ib_bag, "field 'ibBag'", ImageButton.class);
    bagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_play, "field 'ibPlay' and method 'onViewClicked'");
    target.ibPlay = Utils.castView(view, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType, like these four, get no listener here; any click
    // behaviour for them would have to be set up elsewhere.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvJoyNum = Utils.findRequiredViewAsType(source, R.id.tv_joy_num, "field 'tvJoyNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.flJoy = Utils.findRequiredViewAsType(source, R.id.fl_joy, "field 'flJoy'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_invite, "field 'ibInvite' and method 'onViewClicked'");
    target.ibInvite = Utils.castView(view, R.id.ib_invite, "field 'ibInvite'", ImageButton.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_rain, "field 'ibRain' and method 'onViewClicked'");
    target.ibRain = Utils.castView(view, R.id.ib_rain, "field 'ibRain'", ImageButton.class);
    rainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_work, "field 'ibWork' and method 'onViewClicked'");
    target.ibWork = Utils.castView(view, R.id.ib_work, "field 'ibWork'", ImageButton.class);
    workView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_playground, "field 'ibPlayground' and method 'onViewClicked'");
    target.ibPlayground = Utils.castView(view, R.id.ib_playground, "field 'ibPlayground'", ImageButton.class);
    playgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_goal, "field 'ibGoal' and method 'onViewClicked'");
    target.ibGoal = Utils.castView(view, R.id.ib_goal, "field 'ibGoal'", ImageButton.class);
    goalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_accelerate, "field 'ibAccelerate' and method 'onViewClicked'");
    target.ibAccelerate = Utils.castView(view, R.id.ib_accelerate, "field 'ibAccelerate'", ImageButton.class);
    accelerateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivBuy gets no listener; only its container fl_buy, bound a few lines below, is wired to
    // onViewClicked.
    target.ivBuy = Utils.findRequiredViewAsType(source, R.id.iv_buy, "field 'ivBuy'", ImageView.class);
    target.tvJoyEach = Utils.findRequiredViewAsType(source, R.id.tv_joy_each, "field 'tvJoyEach'", TextView.class);
    target.tvLevelEach = Utils.findRequiredViewAsType(source, R.id.tv_level_each, "field 'tvLevelEach'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_buy, "field 'flBuy' and method 'onViewClicked'");
    target.flBuy = Utils.castView(view, R.id.fl_buy, "field 'flBuy'", FrameLayout.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_store, "field 'ibStore' and method 'onViewClicked'");
    target.ibStore = Utils.castView(view, R.id.ib_store, "field 'ibStore'", ImageButton.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_joy_get, "field 'ibJoyGet' and method 'onViewClicked'");
    target.ibJoyGet = Utils.castView(view, R.id.ib_joy_get, "field 'ibJoyGet'", ImageButton.class);
    joyGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvAccelerate is cast to StrokeTextView, not TextView. The layout's view at tv_accelerate
    // must be that class, or castView throws.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.tvAccelerate = Utils.findRequiredViewAsType(source, R.id.tv_accelerate, "field 'tvAccelerate'", StrokeTextView.class);
    target.llGet = Utils.findRequiredViewAsType(source, R.id.ll_get, "field 'llGet'", LinearLayout.class);
    // The twelve car views and, after them, the twelve car labels are bound one by one to fixed
    // ids. Adding a thirteenth means a new id, a new field, a line here and a matching null line
    // in unbind.
    target.ivCarOne = Utils.findRequiredViewAsType(source, R.id.iv_car_one, "field 'ivCarOne'", MyCarView.class);
    target.ivCarTwo = Utils.findRequiredViewAsType(source, R.id.iv_car_two, "field 'ivCarTwo'", MyCarView.class);
    target.ivCarThree = Utils.findRequiredViewAsType(source, R.id.iv_car_three, "field 'ivCarThree'", MyCarView.class);
    target.ivCarFour = Utils.findRequiredViewAsType(source, R.id.iv_car_four, "field 'ivCarFour'", MyCarView.class);
    target.ivCarFive = Utils.findRequiredViewAsType(source, R.id.iv_car_five, "field 'ivCarFive'", MyCarView.class);
    target.ivCarSix = Utils.findRequiredViewAsType(source, R.id.iv_car_six, "field 'ivCarSix'", MyCarView.class);
    target.ivCarSeven = Utils.findRequiredViewAsType(source, R.id.iv_car_seven, "field 'ivCarSeven'", MyCarView.class);
    target.ivCarEight = Utils.findRequiredViewAsType(source, R.id.iv_car_eight, "field 'ivCarEight'", MyCarView.class);
    target.ivCarNine = Utils.findRequiredViewAsType(source, R.id.iv_car_nine, "field 'ivCarNine'", MyCarView.class);
    target.ivCarTen = Utils.findRequiredViewAsType(source, R.id.iv_car_ten, "field 'ivCarTen'", MyCarView.class);
    target.ivCarEleven = Utils.findRequiredViewAsType(source, R.id.iv_car_eleven, "field 'ivCarEleven'", MyCarView.class);
    target.ivCarTwelve = Utils.findRequiredViewAsType(source, R.id.iv_car_twelve, "field 'ivCarTwelve'", MyCarView.class);
    target.tvCarOne = Utils.findRequiredViewAsType(source, R.id.tv_car_one, "field 'tvCarOne'", StrokeTextView.class);
    target.tvCarTwo = Utils.findRequiredViewAsType(source, R.id.tv_car_two, "field 'tvCarTwo'", StrokeTextView.class);
    target.tvCarThree = Utils.findRequiredViewAsType(source, R.id.tv_car_three, "field 'tvCarThree'", StrokeTextView.class);
    target.tvCarFour = Utils.findRequiredViewAsType(source, R.id.tv_car_four, "field 'tvCarFour'", StrokeTextView.class);
    target.tvCarFive = Utils.findRequiredViewAsType(source, R.id.tv_car_five, "field 'tvCarFive'", StrokeTextView.class);
    target.tvCarSix = Utils.findRequiredViewAsType(source, R.id.tv_car_six, "field 'tvCarSix'", StrokeTextView.class);
    target.tvCarSeven = Utils.findRequiredViewAsType(source, R.id.tv_car_seven, "field 'tvCarSeven'", StrokeTextView.class);
    target.tvCarEight = Utils.findRequiredViewAsType(source, R.id.tv_car_eight, "field 'tvCarEight'", StrokeTextView.class);
    target.tvCarNine = Utils.findRequiredViewAsType(source, R.id.tv_car_nine, "field 'tvCarNine'", StrokeTextView.class);
    target.tvCarTen = Utils.findRequiredViewAsType(source, R.id.tv_car_ten, "field 'tvCarTen'", StrokeTextView.class);
    target.tvCarEleven = Utils.findRequiredViewAsType(source, R.id.tv_car_eleven, "field 'tvCarEleven'", StrokeTextView.class);
    target.tvCarTwelve = Utils.findRequiredViewAsType(source, R.id.tv_car_twelve, "field 'tvCarTwelve'", StrokeTextView.class);
    target.ivRecycle = Utils.findRequiredViewAsType(source, R.id.iv_recycle, "field 'ivRecycle'", ImageView.class);
    target.tvRecycle = Utils.findRequiredViewAsType(source, R.id.tv_recycle, "field 'tvRecycle'", TextView.class);
    target.flRecycle = Utils.findRequiredViewAsType(source, R.id.fl_recycle, "field 'flRecycle'", FrameLayout.class);
    target.mjvJoy = Utils.findRequiredViewAsType(source, R.id.mjv_joy, "field 'mjvJoy'", MyJoyView.class);
    // progressBottom is a plain ImageView, while progressJoy below must be a
    // ProgressCornerImageView; each type check fails on a mismatch.
    target.progressBottom = Utils.findRequiredViewAsType(source, R.id.progress_bottom, "field 'progressBottom'", ImageView.class);
    target.progressJoy = Utils.findRequiredViewAsType(source, R.id.progress_joy, "field 'progressJoy'", ProgressCornerImageView.class);
    target.rlJoy = Utils.findRequiredViewAsType(source, R.id.rl_joy, "field 'rlJoy'", RelativeLayout.class);
    // fl_coin is clickable, but the tv_coin text inside the head area is bound without a listener.
    view = Utils.findRequiredView(source, R.id.fl_coin, "field 'flCoin' and method 'onViewClicked'");
    target.flCoin = Utils.castView(view, R.id.fl_coin, "field 'flCoin'", FrameLayout.class);
    coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rain and joy timers are each bound as a pair: a StrokeTextView label and a CoolTimeView.
    target.tvRainTime = Utils.findRequiredViewAsType(source, R.id.tv_rain_time, "field 'tvRainTime'", StrokeTextView.class);
    target.ctRain = Utils.findRequiredViewAsType(source, R.id.ct_rain, "field 'ctRain'", CoolTimeView.class);
    target.tvJoyTime = Utils.findRequiredViewAsType(source, R.id.tv_joy_time, "field 'tvJoyTime'", StrokeTextView.class);
    target.ctJoy = Utils.findRequiredViewAsType(source, R.id.ct_joy, "field 'ctJoy'", CoolTimeView.class);
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    // ivRedPig has no listener, unlike iv_red further down.
    target.ivRedPig = Utils.findRequiredViewAsType(source, R.id.iv_red_pig, "field 'ivRedPig'", ImageView.class);
    // Here the image iv_fly is the clickable view, while its container fl_fly just below gets no
    // listener, the reverse of the buy pair.
    view = Utils.findRequiredView(source, R.id.iv_fly, "field 'ivFly' and method 'onViewClicked'");
    target.ivFly = Utils.castView(view, R.id.iv_fly, "field 'ivFly'", ImageView.class);
    flyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flFly = Utils.findRequiredViewAsType(source, R.id.fl_fly, "field 'flFly'", FrameLayout.class);
    target.flMenuBottom = Utils.findRequiredViewAsType(source, R.id.fl_menu_bottom, "field 'flMenuBottom'", FrameLayout.class);
    target.stvMsg = Utils.findRequiredViewAsType(source, R.id.stv_msg, "field 'stvMsg'", CustomTipView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.flRain = Utils.findRequiredViewAsType(source, R.id.fl_rain, "field 'flRain'", FrameLayout.class);
    // Last clickable view; redView completes the set of fifteen that unbind later clears.
    view = Utils.findRequiredView(source, R.id.iv_red, "field 'ivRed' and method 'onViewClicked'");
    target.ivRed = Utils.castView(view, R.id.iv_red, "field 'ivRed'", ImageView.class);
    redView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", StrokeTextView.class);
    // Final binding. Every field of the target assigned in this constructor has a matching null
    // assignment in unbind.
    target.flRed = Utils.findRequiredViewAsType(source, R.id.fl_red, "field 'flRed'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so this binder no longer holds the activity once unbind
    // returns.
    this.target = null;

    // After these assignments, any activity code that reads a bound field gets null, so view
    // access has to stop before unbind is called.
    target.tvLevel = null;
    target.flMine = null;
    target.tvCoin = null;
    target.ibBag = null;
    target.ibPlay = null;
    target.llHead = null;
    target.tvJoyNum = null;
    target.tvTime = null;
    target.flJoy = null;
    target.ibInvite = null;
    target.ibRain = null;
    target.ibWork = null;
    target.ibPlayground = null;
    target.ibGoal = null;
    target.ibAccelerate = null;
    target.ivBuy = null;
    target.tvJoyEach = null;
    target.tvLevelEach = null;
    target.flBuy = null;
    target.ibStore = null;
    target.ibJoyGet = null;
    target.rlMain = null;
    target.tvAccelerate = null;
    target.llGet = null;
    target.ivCarOne = null;
    target.ivCarTwo = null;
    target.ivCarThree = null;
    target.ivCarFour = null;
    target.ivCarFive = null;
    target.ivCarSix = null;
    target.ivCarSeven = null;
    target.ivCarEight = null;
    target.ivCarNine = null;
    target.ivCarTen = null;
    target.ivCarEleven = null;
    target.ivCarTwelve = null;
    target.tvCarOne = null;
    target.tvCarTwo = null;
    target.tvCarThree = null;
    target.tvCarFour = null;
    target.tvCarFive = null;
    target.tvCarSix = null;
    target.tvCarSeven = null;
    target.tvCarEight = null;
    target.tvCarNine = null;
    target.tvCarTen = null;
    target.tvCarEleven = null;
    target.tvCarTwelve = null;
    target.ivRecycle = null;
    target.tvRecycle = null;
    target.flRecycle = null;
    target.mjvJoy = null;
    target.progressBottom = null;
    target.progressJoy = null;
    target.rlJoy = null;
    target.flCoin = null;
    target.tvRainTime = null;
    target.ctRain = null;
    target.tvJoyTime = null;
    target.ctJoy = null;
    target.ivMusic = null;
    target.ivRedPig = null;
    target.ivFly = null;
    target.flFly = null;
    target.flMenuBottom = null;
    target.stvMsg = null;
    target.llTip = null;
    target.flRain = null;
    target.ivRed = null;
    target.tvRed = null;
    target.flRed = null;

    // Each listener is an anonymous class that captures target, so a view keeps the activity
    // reachable until its listener is removed. These fields are not null-checked, because the
    // constructor either set all fifteen or threw.
    mineView.setOnClickListener(null);
    mineView = null;
    bagView.setOnClickListener(null);
    bagView = null;
    playView.setOnClickListener(null);
    playView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    rainView.setOnClickListener(null);
    rainView = null;
    workView.setOnClickListener(null);
    workView = null;
    playgroundView.setOnClickListener(null);
    playgroundView = null;
    goalView.setOnClickListener(null);
    goalView = null;
    accelerateView.setOnClickListener(null);
    accelerateView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    joyGetView.setOnClickListener(null);
    joyGetView = null;
    coinView.setOnClickListener(null);
    coinView = null;
    flyView.setOnClickListener(null);
    flyView = null;
    redView.setOnClickListener(null);
    // At this point the binder holds no views and no activity.
    redView = null;
  }
}
