/*
 * Adds the next button binding for AddHubStepPrepareFragment to the shared step bindings and sends
 * debounced clicks to clickBtnNext. It removes that listener before the base unbind runs, and a
 * second unbind throws.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class AddHubStepPrepareFragment_ViewBinding extends BaseAddDeviceStepFragment_ViewBinding {
  /**
   * This field only marks whether this layer is still bound, because the listener uses the
   * constructor parameter.
   */
  private AddHubStepPrepareFragment target4;

  private View nextView;

  @UiThread
  public AddHubStepPrepareFragment_ViewBinding(AddHubStepPrepareFragment target, View source) {
    super(target, source);

    this.target4 = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'clickBtnNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnNext();
      }
    });
  }

  @Override
  public void unbind() {
    if (target4 == null) throw new IllegalStateException("Bindings already cleared.");
    target4 = null;

    nextView.setOnClickListener(null);
    nextView = null;
    super.unbind();
  }
}
