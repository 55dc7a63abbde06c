/*
 * Extends the base step binding, so super binds every inherited view field and the play button
 * first. It then wires btn_next through a debouncing listener to clickBtnNext, and unbind clears
 * that listener before the base unbind runs.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class AddHubStepScanFragment_ViewBinding extends BaseAddDeviceStepFragment_ViewBinding {
  private AddHubStepScanFragment target;

  private View nextButtonView;

  @UiThread
  public AddHubStepScanFragment_ViewBinding(final AddHubStepScanFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'clickBtnNext'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnNext();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      // A second unbind throws, because the first call set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // The listener captured the constructor's target, so nulling the field alone would not stop
    // clicks; removing the listener does.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    // Runs last so the base class's fields and play-button listener are cleared as well.
    super.unbind();
  }
}
