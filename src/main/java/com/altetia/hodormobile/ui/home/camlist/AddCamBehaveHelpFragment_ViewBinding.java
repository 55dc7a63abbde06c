/*
 * Binds AddCamBehaveHelpFragment.llDisc3 to the ll_disc_3 view of the given root, throwing if that
 * view is absent or is not a LinearLayout, and clears the field again in unbind.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class AddCamBehaveHelpFragment_ViewBinding implements Unbinder {
  private AddCamBehaveHelpFragment target;

  @UiThread
  public AddCamBehaveHelpFragment_ViewBinding(AddCamBehaveHelpFragment target, View source) {
    this.target = target;

    target.llDisc3 = Utils.findRequiredViewAsType(source, R.id.ll_disc_3, "field 'llDisc3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCamBehaveHelpFragment target = this.target;
    // unbind works once per binding, because the target is nulled right after this check, so any
    // second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDisc3 = null;
  }
}
