/*
 * Binds and releases the time-zone list of an EditTimeZoneFragment. The constructor finds
 * rv_time_zone in the given root view and stores it in the fragment as a RecyclerView, and unbind
 * clears it again.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class EditTimeZoneFragment_ViewBinding implements Unbinder {
  private EditTimeZoneFragment target;

  @UiThread
  public EditTimeZoneFragment_ViewBinding(EditTimeZoneFragment target, View source) {
    this.target = target;

    target.rvTimeZone = Utils.findRequiredViewAsType(source, R.id.rv_time_zone, "field 'rvTimeZone'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTimeZoneFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTimeZone = null;
  }
}
