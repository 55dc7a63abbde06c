/*
 * Adds click wiring for AddCamStepBehaveFragment on top of the shared step bindings. The base
 * constructor binds the common views first, then debounced listeners send help clicks to clickHelp
 * and btn_next clicks to clickBNext. unbind clears this layer and then calls the base unbind.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class AddCamStepBehaveFragment_ViewBinding extends BaseAddDeviceStepFragment_ViewBinding {
  /**
   * This field is used only to tell whether unbind already ran, since the listeners call the
   * constructor's target parameter directly.
   */
  private AddCamStepBehaveFragment target2;

  private View helpView;

  private View nextView;

  @UiThread
  public AddCamStepBehaveFragment_ViewBinding(AddCamStepBehaveFragment target, View source) {
    super(target, source);

    this.target2 = target;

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
    // A second unbind throws here, before it touches views that are already nulled.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    target2 = null;

    helpView.setOnClickListener(null);
    helpView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    super.unbind();
  }
}
