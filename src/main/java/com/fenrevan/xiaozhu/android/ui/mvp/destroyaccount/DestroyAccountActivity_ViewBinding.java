/*
 * Binds the DestroyAccountActivity views by id into its public fields, and sends clicks on submit
 * and back to onViewClicked through debouncing listeners. unbind undoes both. Each lookup requires
 * its view to exist with the expected type, otherwise Utils throws while the binding is being
 * built. The one-argument constructor searches the window's decor view, so it works only after
 * setContentView has run.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.destroyaccount;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

public class DestroyAccountActivity_ViewBinding implements Unbinder {
  public DestroyAccountActivity target;

  /**
   * These two views are kept so that unbind can detach the click listeners it attached.
   */
  public View btnSubmitView;
  public View ibBackView;

  @UiThread
  public DestroyAccountActivity_ViewBinding(DestroyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestroyAccountActivity_ViewBinding(final DestroyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etTip = Utils.findRequiredViewAsType(source, R.id.et_tip, "field 'etTip'", EditText.class);
    // The view is looked up once, then both cast into the field and given the listener, so the
    // field and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap on submit does
    // not reach onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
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
    DestroyAccountActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of quietly
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etTip = null;
    target.btnSubmit = null;
    target.ibBack = null;
    target.tvName = null;

    // Removing the listeners releases the anonymous listeners' reference to the activity as well
    // as the fields.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
