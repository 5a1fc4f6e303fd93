/*
 * Fills a BagViewHolder's image and frame fields by looking up their ids in the row view, and
 * unbind sets them back to null.
 */
package com.fenrevan.xiaozhu.android.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

public class BagAdapter$BagViewHolder_ViewBinding implements Unbinder {
  public BagAdapter.BagViewHolder target;

  @UiThread
  public BagAdapter$BagViewHolder_ViewBinding(BagAdapter.BagViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so
    // item_bag must contain both views with these types. The quoted field name goes into that
    // error message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.flBag = Utils.findRequiredViewAsType(source, R.id.fl_bag, "field 'flBag'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagAdapter.BagViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.flBag = null;
  }
}
