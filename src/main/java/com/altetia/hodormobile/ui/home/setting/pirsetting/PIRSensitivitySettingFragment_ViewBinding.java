/*
 * Finds the required LinearLayout R.id.ll_radio_group in the source view and stores it in the
 * fragment's llRadioGroup field. unbind clears that field and releases the fragment.
 */
package com.altetia.hodormobile.ui.home.setting.pirsetting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class PIRSensitivitySettingFragment_ViewBinding implements Unbinder {
  private PIRSensitivitySettingFragment target;

  @UiThread
  public PIRSensitivitySettingFragment_ViewBinding(PIRSensitivitySettingFragment target,
      View source) {
    this.target = target;

    target.llRadioGroup = Utils.findRequiredViewAsType(source, R.id.ll_radio_group, "field 'llRadioGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PIRSensitivitySettingFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRadioGroup = null;
  }
}
