/*
 * Connects a CamDetailFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the fragment. For seven of those views it
 * also installs a debounced click listener that forwards to a fragment method, and keeps the view
 * in a field here so unbind can detach the listener later. unbind clears every fragment field and
 * listener and drops the target, and a second call throws. The pair is meant for one view
 * lifetime: construct after inflation, and unbind when the view is destroyed.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

/**
 * 设置界面，设备管理
 */


public class CamDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CamDetailFragment target;

  /**
   * Only views that carry click listeners are kept, so unbind can remove each listener. The
   * display-only views need no reference here.
   */
  private View camNameView;
  private View updateView;
  private View unbindCamView;
  private View switchMonitorView;
  private View warningDurView;
  private View warningLengthView;
  private View pirSensitivityView;

  /**
   * Each required lookup throws if the id is absent from source or the view has another type. The
   * description string names the field and method, so the error says which binding failed. Runs on
   * the UI thread because it touches live views.
   */
  @UiThread
  public CamDetailFragment_ViewBinding(final CamDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvCamName = Utils.findRequiredViewAsType(source, R.id.tv_cam_name, "field 'tvCamName'", TextView.class);
    // Each clickable view is looked up once and reused for both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.fl_cam_name, "field 'flCamName' and method 'clickCamName'");
    target.flCamName = Utils.castView(view, R.id.fl_cam_name, "field 'flCamName'", FrameLayout.class);
    camNameView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // clickCamName once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickCamName();
      }
    });
    target.tvCamPower = Utils.findRequiredViewAsType(source, R.id.tv_cam_power, "field 'tvCamPower'", TextView.class);
    target.tvCamNetworkStatus = Utils.findRequiredViewAsType(source, R.id.tv_cam_network_status, "field 'tvCamNetworkStatus'", TextView.class);
    target.imHubNetworkStatus = Utils.findRequiredViewAsType(source, R.id.im_hub_network_status, "field 'imHubNetworkStatus'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_update, "field 'flUpdate' and method 'clickUpdate'");
    target.flUpdate = Utils.castView(view, R.id.fl_update, "field 'flUpdate'", FrameLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickUpdate();
      }
    });
    // The view with id btn_unbind_cam is stored in the field btnUnbindHub, and its clicks go to
    // clickUnbindCam.
    view = Utils.findRequiredView(source, R.id.btn_unbind_cam, "field 'btnUnbindHub' and method 'clickUnbindCam'");
    target.btnUnbindHub = Utils.castView(view, R.id.btn_unbind_cam, "field 'btnUnbindHub'", Button.class);
    unbindCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickUnbindCam();
      }
    });
    // The whole switch_monitor row, a LinearLayout, takes the click and calls clickswitch. The
    // Switch widget itself (switch_main) is bound just below with no listener of its own.
    view = Utils.findRequiredView(source, R.id.switch_monitor, "field 'llswitch' and method 'clickswitch'");
    target.llswitch = Utils.castView(view, R.id.switch_monitor, "field 'llswitch'", LinearLayout.class);
    switchMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickswitch();
      }
    });
    target.switchMonitor = Utils.findRequiredViewAsType(source, R.id.switch_main, "field 'switchMonitor'", Switch.class);
    target.imHasNewVer = Utils.findRequiredViewAsType(source, R.id.im_hasNewVer, "field 'imHasNewVer'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The warning duration row calls clickDur. The text showing its current value is bound
    // separately as tvWarningDurDesc.
    view = Utils.findRequiredView(source, R.id.ll_warning_dur, "field 'llwarning' and method 'clickDur'");
    target.llwarning = Utils.castView(view, R.id.ll_warning_dur, "field 'llwarning'", LinearLayout.class);
    warningDurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickDur();
      }
    });
    target.tvWarningDurDesc = Utils.findRequiredViewAsType(source, R.id.tv_warning_dur_desc, "field 'tvWarningDurDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_warning_length, "field 'llwarninglength' and method 'clickWarningLength'");
    target.llwarninglength = Utils.castView(view, R.id.ll_warning_length, "field 'llwarninglength'", LinearLayout.class);
    warningLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickWarningLength();
      }
    });
    target.tvWarninglengthDesc = Utils.findRequiredViewAsType(source, R.id.tv_warning_length_desc, "field 'tvWarninglengthDesc'", TextView.class);
    target.tvCamPir = Utils.findRequiredViewAsType(source, R.id.tv_cam_pir, "field 'tvCamPir'", TextView.class);
    target.flWarning = Utils.findRequiredViewAsType(source, R.id.fl_warning, "field 'flWarning'", LinearLayout.class);
    target.tv1212 = Utils.findRequiredViewAsType(source, R.id.tv_1212, "field 'tv1212'", TextView.class);
    target.tvPirSenitityDesc = Utils.findRequiredViewAsType(source, R.id.tv_pir_senitity_desc, "field 'tvPirSenitityDesc'", TextView.class);
    // The PIR sensitivity row's click goes to clickWarningSenitivty. Its value text is
    // tvPirSenitityDesc, bound just above.
    view = Utils.findRequiredView(source, R.id.ll_pir_senitity, "field 'llPirSenitity' and method 'clickWarningSenitivty'");
    target.llPirSenitity = Utils.castView(view, R.id.ll_pir_senitity, "field 'llPirSenitity'", LinearLayout.class);
    pirSensitivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickWarningSenitivty();
      }
    });
    target.tvIncharging = Utils.findRequiredViewAsType(source, R.id.tv_incharging, "field 'tvIncharging'", TextView.class);
  }

  /**
   * Copies target to a local and nulls this.target before clearing anything, so a second call hits
   * the null check and throws instead of clearing twice. Nulling the fragment's fields stops it
   * from holding views of a destroyed layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    CamDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCamName = null;
    target.flCamName = null;
    target.tvCamPower = null;
    target.tvCamNetworkStatus = null;
    target.imHubNetworkStatus = null;
    target.ll1 = null;
    target.flUpdate = null;
    target.btnUnbindHub = null;
    target.llswitch = null;
    target.switchMonitor = null;
    target.imHasNewVer = null;
    target.mSwipeRefreshLayout = null;
    target.llwarning = null;
    target.tvWarningDurDesc = null;
    target.llwarninglength = null;
    target.tvWarninglengthDesc = null;
    target.tvCamPir = null;
    target.flWarning = null;
    target.tv1212 = null;
    target.tvPirSenitityDesc = null;
    target.llPirSenitity = null;
    target.tvIncharging = null;

    // Listeners are removed as well, because each anonymous listener captures the fragment. Left
    // on the views, they would keep the fragment reachable from the old view tree.
    camNameView.setOnClickListener(null);
    camNameView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    unbindCamView.setOnClickListener(null);
    unbindCamView = null;
    switchMonitorView.setOnClickListener(null);
    switchMonitorView = null;
    warningDurView.setOnClickListener(null);
    warningDurView = null;
    warningLengthView.setOnClickListener(null);
    warningLengthView = null;
    pirSensitivityView.setOnClickListener(null);
    pirSensitivityView = null;
  }
}
