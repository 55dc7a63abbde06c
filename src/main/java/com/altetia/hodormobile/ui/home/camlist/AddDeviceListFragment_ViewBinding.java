/*
 * Binds AddDeviceListFragment's four device views to their ids, throwing if any is missing or not
 * a BaseDevicesView, and nulls those fields in unbind. This binding must happen before the
 * fragment's click setup, which reads contentView from each of them.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.widget.BaseDevicesView;

public class AddDeviceListFragment_ViewBinding implements Unbinder {
  private AddDeviceListFragment target;

  @UiThread
  public AddDeviceListFragment_ViewBinding(AddDeviceListFragment target, View source) {
    this.target = target;

    target.viewMhub01 = Utils.findRequiredViewAsType(source, R.id.view_mhub01, "field 'viewMhub01'", BaseDevicesView.class);
    target.viewProxt = Utils.findRequiredViewAsType(source, R.id.view_proxt, "field 'viewProxt'", BaseDevicesView.class);
    target.viewPro = Utils.findRequiredViewAsType(source, R.id.view_pro, "field 'viewPro'", BaseDevicesView.class);
    target.viewMcam = Utils.findRequiredViewAsType(source, R.id.view_mcam, "field 'viewMcam'", BaseDevicesView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceListFragment target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMhub01 = null;
    target.viewProxt = null;
    target.viewPro = null;
    target.viewMcam = null;
  }
}
