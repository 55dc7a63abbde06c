/*
 * Binds the help link and next button of AddCamStepPrepareFragment on top of the shared step
 * bindings, which the base constructor sets up first. Both listeners are debounced and call
 * clickHelp and clickBNext on the fragment. unbind rejects a second call, detaches both listeners,
 * and only then hands over to the base unbind.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class AddCamStepPrepareFragment_ViewBinding extends BaseAddDeviceStepFragment_ViewBinding {
  /**
   * This field serves only as the bound or unbound marker for this layer, because the listeners
   * use the constructor parameter.
   */
  private AddCamStepPrepareFragment target3;

  private View helpView;

  private View nextView;

  @UiThread
  public AddCamStepPrepareFragment_ViewBinding(AddCamStepPrepareFragment target, View source) {
    super(target, source);

    this.target3 = target;

    View view;
    view = Utils.findRequiredView(source, R.id.help, "method 'clickHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'clickBNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBNext();
      }
    });
  }

  @Override
  public void unbind() {
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    target3 = null;

    helpView.setOnClickListener(null);
    helpView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    super.unbind();
  }
}
