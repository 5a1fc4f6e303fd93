/*
 * Looks up the AboveActivity views by id, stores them in its fields and wires their clicks, then
 * undoes all of that in unbind. The app icon is routed to the no-argument onViewClicked, while
 * service, secret and back go to onViewClicked(View), which switches on the id. Each click goes
 * through a DebouncingOnClickListener, which ignores repeat clicks posted in quick succession, so
 * fast taps on the icon may not all count. A view missing from the layout makes construction throw
 * with the field and method named in the message.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.above;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

public class AboveActivity_ViewBinding implements Unbinder {
  public AboveActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  public View appIconView;
  public View serviceView;
  public View secretView;
  public View backView;

  @UiThread
  public AboveActivity_ViewBinding(AboveActivity target) {
    // Searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboveActivity_ViewBinding(final AboveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_app_icon, "field 'ivAppIcon' and method 'onViewClicked'");
    target.ivAppIcon = Utils.castView(view, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    appIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secret, "field 'tvSecret' and method 'onViewClicked'");
    target.tvSecret = Utils.castView(view, R.id.tv_secret, "field 'tvSecret'", TextView.class);
    secretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the guard above and throws.
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
    target.tvAppVersion = null;
    target.tvService = null;
    target.tvSecret = null;
    target.space = null;
    target.ibBack = null;
    target.tvName = null;

    // Removing the listeners drops their references to the activity held by the views.
    appIconView.setOnClickListener(null);
    appIconView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    secretView.setOnClickListener(null);
    secretView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
