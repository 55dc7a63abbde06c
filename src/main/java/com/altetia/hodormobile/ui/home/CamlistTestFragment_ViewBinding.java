/*
 * Connects CamlistTestFragment's @BindView fields to the views inside a given root view, and
 * clears them again. The constructor assigns each field from the view with the matching R.id under
 * source. unbind nulls every one of those fields and drops the fragment reference. The fragment
 * field doubles as a "still bound" flag, so unbind may run only once per binding.
 */
package com.altetia.hodormobile.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

import pl.droidsonroids.gif.GifImageView;

public class CamlistTestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null.
   */
  private CamlistTestFragment fragment;

  @UiThread
  public CamlistTestFragment_ViewBinding(CamlistTestFragment fragment, View source) {
    this.fragment = fragment;

    fragment.viewSizeO = Utils.a(source, R.id.view_size_o, "field 'viewSizeO'");
    fragment.recyclerview = Utils.b(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    fragment.landController2 = Utils.b(source, R.id.land_controller_2, "field 'landController2'", FrameLayout.class);
    fragment.imLanBg = Utils.b(source, R.id.im_lan_bg, "field 'imLanBg'", ImageView.class);
    fragment.lvParent = Utils.b(source, R.id.lv_parent, "field 'lvParent'", FrameLayout.class);
    fragment.imPlay = Utils.b(source, R.id.im_play, "field 'imPlay'", ImageView.class);
    fragment.loadingGifImg = Utils.b(source, R.id.loading_gif_img, "field 'loadingGifImg'", GifImageView.class);
    fragment.flLoading = Utils.b(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    fragment.btnStop = Utils.b(source, R.id.btn_stop, "field 'btnStop'", ImageView.class);
    fragment.btnFullScreen = Utils.b(source, R.id.btn_full_screen, "field 'btnFullScreen'", ImageView.class);
    fragment.portController = Utils.b(source, R.id.port_controller, "field 'portController'", FrameLayout.class);
    fragment.btnSetting = Utils.b(source, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    fragment.btnViose = Utils.b(source, R.id.btn_viose, "field 'btnViose'", ImageView.class);
    fragment.btnSpeaking = Utils.b(source, R.id.btn_speaking, "field 'btnSpeaking'", ImageView.class);
    fragment.btnScreenshot = Utils.b(source, R.id.btn_screenshot, "field 'btnScreenshot'", ImageView.class);
    fragment.speakingView = Utils.b(source, R.id.speaking_view, "field 'speakingView'", ImageView.class);
    fragment.tv1 = Utils.b(source, R.id.tv_1, "field 'tv1'", TextView.class);
    fragment.tv2 = Utils.b(source, R.id.tv_2, "field 'tv2'", TextView.class);
    fragment.tv3 = Utils.b(source, R.id.tv_3, "field 'tv3'", TextView.class);
    fragment.groupQuality = Utils.b(source, R.id.group_quality, "field 'groupQuality'", LinearLayout.class);
    fragment.imBack = Utils.b(source, R.id.im_back, "field 'imBack'", ImageView.class);
    fragment.tvSpeed = Utils.b(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    fragment.landController = Utils.b(source, R.id.land_controller, "field 'landController'", RelativeLayout.class);
    fragment.fullScreenParent = Utils.b(source, R.id.full_screen_parent, "field 'fullScreenParent'", FrameLayout.class);
    fragment.swipeRefreshlayout = Utils.b(source, R.id.swipe_refreshlayout, "field 'swipeRefreshlayout'", SwipeRefreshLayout.class);
    fragment.llNoHub = Utils.b(source, R.id.ll_no_hub, "field 'llNoHub'", LinearLayout.class);
    fragment.llNoCam = Utils.b(source, R.id.ll_no_cam, "field 'llNoCam'", LinearLayout.class);
    fragment.btnScanHub = Utils.b(source, R.id.btn_scan_hub, "field 'btnScanHub'", Button.class);
    fragment.tvHelp = Utils.b(source, R.id.help_web, "field 'tvHelp'", TextView.class);
    fragment.llNoDevices = Utils.b(source, R.id.ll_no_devices, "field 'llNoDevices'", LinearLayout.class);
    fragment.container = Utils.b(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before the views are cleared, so a second call
    // fails the null check and throws instead of clearing twice.
    CamlistTestFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Nulling each view field drops the fragment's references to the old view tree, so the tree
    // can be freed while the fragment object lives on.
    fragment.viewSizeO = null;
    fragment.recyclerview = null;
    fragment.landController2 = null;
    fragment.imLanBg = null;
    fragment.lvParent = null;
    fragment.imPlay = null;
    fragment.loadingGifImg = null;
    fragment.flLoading = null;
    fragment.btnStop = null;
    fragment.btnFullScreen = null;
    fragment.portController = null;
    fragment.btnSetting = null;
    fragment.btnViose = null;
    fragment.btnSpeaking = null;
    fragment.btnScreenshot = null;
    fragment.speakingView = null;
    fragment.tv1 = null;
    fragment.tv2 = null;
    fragment.tv3 = null;
    fragment.groupQuality = null;
    fragment.imBack = null;
    fragment.tvSpeed = null;
    fragment.landController = null;
    fragment.fullScreenParent = null;
    fragment.swipeRefreshlayout = null;
    fragment.llNoHub = null;
    fragment.llNoCam = null;
    fragment.btnScanHub = null;
    fragment.tvHelp = null;
    fragment.llNoDevices = null;
    fragment.container = null;
  }
}
