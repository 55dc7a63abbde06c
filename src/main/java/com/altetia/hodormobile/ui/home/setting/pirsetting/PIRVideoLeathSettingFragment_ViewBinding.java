package com.altetia.hodormobile.ui.home.setting.pirsetting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class PIRVideoLeathSettingFragment_ViewBinding implements Unbinder {
  private PIRVideoLeathSettingFragment target;

  @UiThread
  public PIRVideoLeathSettingFragment_ViewBinding(PIRVideoLeathSettingFragment target,
      View source) {
    this.target = target;

    // onViewCreated iterates llRadioGroup's children, so this binding must be in place before
    // then.
    target.llRadioGroup = Utils.findRequiredViewAsType(source, R.id.ll_radio_group, "field 'llRadioGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PIRVideoLeathSettingFragment target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRadioGroup = null;
  }
}
