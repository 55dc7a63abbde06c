/*
 * Connects CamListFragment's camera-list and player layout to its fields and handlers. The
 * constructor looks up every required id under source, failing if one is missing, and casts it to
 * the field's type. Interactive views get either a debounced click listener or, for the talk
 * button, a raw touch listener, each forwarding to the fragment. Views with listeners are also
 * kept in this object's own fields, because unbind first nulls the fragment's references and then
 * still needs those views to detach their listeners. unbind may run once; a second call throws.
 */
package com.altetia.hodormobile.ui.home;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.widget.LvProgressView;
import com.draveno.myapps.mooboxplayer.MooboxPlayer;

public class CamListFragment_ViewBinding implements Unbinder {
  private CamListFragment target;

  /**
   * Each view field here holds a view that got a listener and is used only by unbind to remove it;
   * there is one field per listener set in the constructor.
   */
  private View viewBtnScanHub;

  private View viewBtnStop;

  private View viewBtnFullScreen;

  private View viewBtnSetting;

  private View viewBtnViose;

  private View viewBtnSpeaking;

  private View viewBtnScreenshot;

  private View viewTv1;

  private View viewTv2;

  private View viewTv3;

  private View viewGroupQuality;

  private View viewImBack;

  private View viewImPlay;

  private View viewReConnectButton;

  /**
   * The lint suppression covers the touch listener on btnSpeaking, which hands events to
   * onTouchSpeaking instead of going through a click.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public CamListFragment_ViewBinding(final CamListFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views follow one pattern. findRequiredView fetches the view, castView checks its
    // type against the field, and the view is saved for unbind. A DebouncingOnClickListener, which
    // ignores a second click before the first is handled, then calls the handler.
    view = Utils.findRequiredView(source, R.id.btn_scan_hub, "field 'btnScanHub' and method 'clickScanHub'");
    target.btnScanHub = Utils.castView(view, R.id.btn_scan_hub, "field 'btnScanHub'", Button.class);
    viewBtnScanHub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScanHub();
      }
    });
    // Display-only views need no listener, so findRequiredViewAsType does lookup and cast in one
    // step.
    target.llNoDevices = Utils.findRequiredViewAsType(source, R.id.ll_no_devices, "field 'llNoDevices'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.lvParent = Utils.findRequiredViewAsType(source, R.id.lv_parent, "field 'lvParent'", FrameLayout.class);
    target.fullScreenParent = Utils.findRequiredViewAsType(source, R.id.full_screen_parent, "field 'fullScreenParent'", FrameLayout.class);
    // btnStop calls clickBtnStop and btnFullScreen calls clickfullScreen; neither handler receives
    // the view.
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'clickBtnStop'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", ImageView.class);
    viewBtnStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full_screen, "field 'btnFullScreen' and method 'clickfullScreen'");
    target.btnFullScreen = Utils.castView(view, R.id.btn_full_screen, "field 'btnFullScreen'", ImageView.class);
    viewBtnFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickfullScreen();
      }
    });
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    // viewSizeO is kept as a plain View, so no cast is done.
    target.viewSizeO = Utils.findRequiredView(source, R.id.view_size_o, "field 'viewSizeO'");
    target.portController = Utils.findRequiredViewAsType(source, R.id.port_controller, "field 'portController'", FrameLayout.class);
    target.landController2 = Utils.findRequiredViewAsType(source, R.id.land_controller_2, "field 'landController2'", FrameLayout.class);
    target.landController = Utils.findRequiredViewAsType(source, R.id.land_controller, "field 'landController'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'clickSetting'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_viose, "field 'btnViose' and method 'setVoice'");
    target.btnViose = Utils.castView(view, R.id.btn_viose, "field 'btnViose'", ImageView.class);
    viewBtnViose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speaking, "field 'btnSpeaking' and method 'onTouchSpeaking'");
    target.btnSpeaking = Utils.castView(view, R.id.btn_speaking, "field 'btnSpeaking'", ImageView.class);
    viewBtnSpeaking = view;
    // btnSpeaking gets a touch listener rather than a click listener, so every MotionEvent,
    // including press and release, reaches onTouchSpeaking without debouncing. Its return value
    // decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchSpeaking(event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screenshot, "field 'btnScreenshot' and method 'clickScreenshot'");
    target.btnScreenshot = Utils.castView(view, R.id.btn_screenshot, "field 'btnScreenshot'", ImageView.class);
    viewBtnScreenshot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScreenshot();
      }
    });
    target.speakingView = Utils.findRequiredViewAsType(source, R.id.speaking_view, "field 'speakingView'", ImageView.class);
    // tv1, tv2, tv3 and the groupQuality container all call clickQuals with the clicked view,
    // which is how the handler tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'clickQuals'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQuals(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'clickQuals'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQuals(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'clickQuals'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQuals(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_quality, "field 'groupQuality' and method 'clickQuals'");
    target.groupQuality = Utils.castView(view, R.id.group_quality, "field 'groupQuality'", LinearLayout.class);
    viewGroupQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQuals(v);
      }
    });
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'setImBack'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImBack();
      }
    });
    target.imLanBg = Utils.findRequiredViewAsType(source, R.id.im_lan_bg, "field 'imLanBg'", ImageView.class);
    // imPlay calls clickBtnPlay, a separate handler from btnStop's clickBtnStop.
    view = Utils.findRequiredView(source, R.id.im_play, "field 'imPlay' and method 'clickBtnPlay'");
    target.imPlay = Utils.castView(view, R.id.im_play, "field 'imPlay'", ImageView.class);
    viewImPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnPlay();
      }
    });
    // loadingGifImg must be an LvProgressView; a layout with another type at this id fails the
    // cast at bind time.
    target.loadingGifImg = Utils.findRequiredViewAsType(source, R.id.loading_gif_img, "field 'loadingGifImg'", LvProgressView.class);
    target.llNoHub = Utils.findRequiredViewAsType(source, R.id.ll_no_hub, "field 'llNoHub'", LinearLayout.class);
    target.llNoCam = Utils.findRequiredViewAsType(source, R.id.ll_no_cam, "field 'llNoCam'", LinearLayout.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.help_web, "field 'tvHelp'", TextView.class);
    // The player view must be a MooboxPlayer in the layout, or the typed lookup fails here.
    target.mooboxPlayer = Utils.findRequiredViewAsType(source, R.id.mooboxplayer, "field 'mooboxPlayer'", MooboxPlayer.class);
    target.networkErrorView = Utils.findRequiredViewAsType(source, R.id.fl_network_error, "field 'networkErrorView'", LinearLayout.class);
    // The reconnect button has only a handler binding and no fragment field, so this binding's
    // viewReConnectButton is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.re_connect_button, "method 'connetButton'");
    viewReConnectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.connetButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is detached before any clearing, so a second unbind throws IllegalStateException
    // instead of touching nulled views.
    CamListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment holding its old views after unbind; any later use of
    // these fields in the fragment gets null.
    target.btnScanHub = null;
    target.llNoDevices = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.container = null;
    target.lvParent = null;
    target.fullScreenParent = null;
    target.btnStop = null;
    target.btnFullScreen = null;
    target.flLoading = null;
    target.viewSizeO = null;
    target.portController = null;
    target.landController2 = null;
    target.landController = null;
    target.btnSetting = null;
    target.btnViose = null;
    target.btnSpeaking = null;
    target.btnScreenshot = null;
    target.speakingView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.groupQuality = null;
    target.tvSpeed = null;
    target.imBack = null;
    target.imLanBg = null;
    target.imPlay = null;
    target.loadingGifImg = null;
    target.llNoHub = null;
    target.llNoCam = null;
    target.tvHelp = null;
    target.mooboxPlayer = null;
    target.networkErrorView = null;

    // Listeners are removed through the views saved here, because the fragment fields were cleared
    // just above.
    viewBtnScanHub.setOnClickListener(null);
    viewBtnScanHub = null;
    viewBtnStop.setOnClickListener(null);
    viewBtnStop = null;
    viewBtnFullScreen.setOnClickListener(null);
    viewBtnFullScreen = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewBtnViose.setOnClickListener(null);
    viewBtnViose = null;
    // btnSpeaking is detached with setOnTouchListener, matching how it was wired.
    viewBtnSpeaking.setOnTouchListener(null);
    viewBtnSpeaking = null;
    viewBtnScreenshot.setOnClickListener(null);
    viewBtnScreenshot = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
    viewGroupQuality.setOnClickListener(null);
    viewGroupQuality = null;
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewImPlay.setOnClickListener(null);
    viewImPlay = null;
    // The reconnect button, never stored in the fragment, is released only here.
    viewReConnectButton.setOnClickListener(null);
    viewReConnectButton = null;
  }
}
