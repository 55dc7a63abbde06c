/*
 * Wires three clickable views in a TestActivity layout to its startLV, clickconect and
 * clickunconect methods, and undoes that wiring on unbind. The constructor finds each view under
 * source and attaches a debouncing click listener that calls the matching target method. unbind
 * clears every listener and reference and may be called only once.
 */
package com.altetia.hodormobile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View startLvView;

  private View connectView;

  private View unconnectView;

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent under source; the quoted text names the bound
    // method in that error.
    startLvView = Utils.findRequiredView(source, R.id.tv_start_lv, "method 'startLV'");
    startLvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startLV();
      }
    });
    connectView = Utils.findRequiredView(source, R.id.tv_connect, "method 'clickconect'");
    connectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickconect();
      }
    });
    unconnectView = Utils.findRequiredView(source, R.id.tv_unconnect, "method 'clickunconect'");
    unconnectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickunconect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startLvView.setOnClickListener(null);
    startLvView = null;
    connectView.setOnClickListener(null);
    connectView = null;
    unconnectView.setOnClickListener(null);
    unconnectView = null;
  }
}
