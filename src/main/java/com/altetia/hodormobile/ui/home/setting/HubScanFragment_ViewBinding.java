/*
 * Binds HubScanFragment's scan-window image and description text by id and wires the back image to
 * clickback. unbind nulls both fields and removes the listener, and it may run only once.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class HubScanFragment_ViewBinding implements Unbinder {
  private HubScanFragment target;

  private View viewImBack;

  @UiThread
  public HubScanFragment_ViewBinding(final HubScanFragment target, View source) {
    this.target = target;

    View view;
    target.imScanWindow = Utils.findRequiredViewAsType(source, R.id.im_scan_window, "field 'imScanWindow'", ImageView.class);
    target.tvDisc = Utils.findRequiredViewAsType(source, R.id.tv_disc, "field 'tvDisc'", TextView.class);
    // The back image gets only a click handler and no field, so it is held just so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'clickback'");
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HubScanFragment target = this.target;
    // A second unbind call finds the reference already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imScanWindow = null;
    target.tvDisc = null;

    viewImBack.setOnClickListener(null);
    viewImBack = null;
  }
}
