/*
 * Binds a HubDetailFragment's views from its layout through ButterKnife lookups and wires four
 * clickable views to fragment methods. The constructor writes each looked-up view into the
 * fragment's fields. It keeps the four clickable views so that unbind can detach their listeners.
 * unbind then nulls those fields and listeners, and it may run only once per binding.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.widget.CircleProgressBar;

public class HubDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call finds null and throws instead of clearing twice.
   */
  private HubDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View viewFlUpdate;

  private View viewBtnRestartHub;

  private View viewBtnUnbindHub;

  private View viewClearRoom;

  /**
   * Each required lookup throws if the id is absent from source or has the wrong type, and the
   * quoted description is used in that error message.
   */
  @UiThread
  public HubDetailFragment_ViewBinding(final HubDetailFragment target, View source) {
    this.target = target;

    View view;
    target.hubId = Utils.findRequiredViewAsType(source, R.id.hub_id, "field 'hubId'", TextView.class);
    target.hubMac = Utils.findRequiredViewAsType(source, R.id.hub_mac, "field 'hubMac'", TextView.class);
    target.hubNetworkStatus = Utils.findRequiredViewAsType(source, R.id.hub_network_status, "field 'hubNetworkStatus'", TextView.class);
    target.imHubNetworkStatus = Utils.findRequiredViewAsType(source, R.id.im_hub_network_status, "field 'imHubNetworkStatus'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    // One lookup serves both the field and the click handler: the view is cast into the field and
    // also gets the listener.
    view = Utils.findRequiredView(source, R.id.fl_update, "field 'flUpdate' and method 'setFlUpdate'");
    target.flUpdate = Utils.castView(view, R.id.fl_update, "field 'flUpdate'", FrameLayout.class);
    viewFlUpdate = view;
    // The debouncing listener drops rapid repeat taps, so setFlUpdate is not fired twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFlUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restart_hub, "field 'btnRestartHub' and method 'onclickRestartHub'");
    target.btnRestartHub = Utils.castView(view, R.id.btn_restart_hub, "field 'btnRestartHub'", Button.class);
    viewBtnRestartHub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickRestartHub();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbind_hub, "field 'btnUnbindHub' and method 'setBtnUnbindHub'");
    target.btnUnbindHub = Utils.castView(view, R.id.btn_unbind_hub, "field 'btnUnbindHub'", Button.class);
    viewBtnUnbindHub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnUnbindHub();
      }
    });
    target.imHasNewVer = Utils.findRequiredViewAsType(source, R.id.im_hasNewVer, "field 'imHasNewVer'", ImageView.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progressbar, "field 'circleProgressBar'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.clear_room, "field 'clearRoom' and method 'setClearRoom'");
    target.clearRoom = Utils.castView(view, R.id.clear_room, "field 'clearRoom'", FrameLayout.class);
    viewClearRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other three handlers, setClearRoom receives the clicked view.
        target.setClearRoom(v);
      }
    });
    target.tvClearRoom = Utils.findRequiredViewAsType(source, R.id.tv_clear_room, "field 'tvClearRoom'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.roomSizePresent = Utils.findRequiredViewAsType(source, R.id.room_size_present, "field 'roomSizePresent'", TextView.class);
  }

  /**
   * The fragment reference is read and cleared first, so the guard below also protects against
   * re-entry once clearing has started.
   */
  @Override
  @CallSuper
  public void unbind() {
    HubDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hubId = null;
    target.hubMac = null;
    target.hubNetworkStatus = null;
    target.imHubNetworkStatus = null;
    target.ll1 = null;
    target.flUpdate = null;
    target.btnRestartHub = null;
    target.btnUnbindHub = null;
    target.imHasNewVer = null;
    target.circleProgressBar = null;
    target.clearRoom = null;
    target.tvClearRoom = null;
    target.mSwipeRefreshLayout = null;
    target.roomSizePresent = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, so the views no
    // longer keep it reachable.
    viewFlUpdate.setOnClickListener(null);
    viewFlUpdate = null;
    viewBtnRestartHub.setOnClickListener(null);
    viewBtnRestartHub = null;
    viewBtnUnbindHub.setOnClickListener(null);
    viewBtnUnbindHub = null;
    viewClearRoom.setOnClickListener(null);
    viewClearRoom = null;
  }
}
