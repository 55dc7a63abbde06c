/*
 * Looks up the live player's views by id inside the given root, stores them in LvPlayerActivity's
 * fields, and attaches handlers: debounced clicks for voice, screenshot, setting, the video area,
 * the quality choices, play and back, plus a plain touch listener on the talk button. Every view
 * that gets a handler is also kept in its own field so unbind can detach it. unbind clears target
 * first, which makes a second call throw, then nulls the activity's fields and removes each
 * handler through the saved views.
 */
package com.altetia.hodormobile.ui.player;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.widget.VideoPlayerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the @BindView fields of LvPlayerActivity and wires its @OnClick and @OnTouch methods;
 * unbind undoes both.
 */
public class LvPlayerActivity_ViewBinding implements Unbinder {
  private LvPlayerActivity target;

  private View viewbtnviose;

  private View viewbtnspeaking;

  private View viewbtnscreenshot;

  private View viewbtnsetting;

  private View viewflvideoparent;

  private View viewtv1;

  private View viewtv2;

  private View viewtv3;

  private View viewgroupquality;

  private View viewflplay;

  private View viewimback;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this runs.
   */
  @UiThread
  public LvPlayerActivity_ViewBinding(LvPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LvPlayerActivity_ViewBinding(final LvPlayerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException here; videoView itself gets no handler.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.view, "field 'videoView'", VideoPlayerView.class);
    view = Utils.findRequiredView(source, R.id.btn_viose, "field 'btnViose' and method 'setVoice'");
    target.btnViose = Utils.castView(view, R.id.btn_viose, "field 'btnViose'", ImageView.class);
    viewbtnviose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVoice();
      }
    });
    // The talk button gets a touch listener rather than a debounced click, so every press, move
    // and release reaches onTouchSpeaking, and its return value decides whether the event is
    // consumed.
    view = Utils.findRequiredView(source, R.id.btn_speaking, "field 'btnSpeaking' and method 'onTouchSpeaking'");
    target.btnSpeaking = Utils.castView(view, R.id.btn_speaking, "field 'btnSpeaking'", ImageView.class);
    viewbtnspeaking = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchSpeaking(p1);
      }
    });
    target.speakingView = Utils.findRequiredViewAsType(source, R.id.speaking_view, "field 'speakingView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_screenshot, "field 'btnScreenshot' and method 'clickScreenshot'");
    target.btnScreenshot = Utils.castView(view, R.id.btn_screenshot, "field 'btnScreenshot'", ImageView.class);
    viewbtnscreenshot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScreenshot();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'clickSetting'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    viewbtnsetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    target.gifLoading = Utils.findRequiredViewAsType(source, R.id.gif_loading, "field 'gifLoading'", GifImageView.class);
    // flVideoParent is both a bound field and a click target, so taps on the video area call
    // clickFlplay.
    view = Utils.findRequiredView(source, R.id.fl_video_parent, "field 'flVideoParent' and method 'clickFlplay'");
    target.flVideoParent = Utils.castView(view, R.id.fl_video_parent, "field 'flVideoParent'", FrameLayout.class);
    viewflvideoparent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFlplay();
      }
    });
    // tv1, tv2, tv3 and groupQuality all call clickQuals with the tapped view, so one handler
    // serves all four and can tell them apart only by that view.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'clickQuals'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    viewtv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuals(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'clickQuals'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    viewtv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuals(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'clickQuals'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    viewtv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuals(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_quality, "field 'groupQuality' and method 'clickQuals'");
    target.groupQuality = Utils.castView(view, R.id.group_quality, "field 'groupQuality'", LinearLayout.class);
    viewgroupquality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuals(p0);
      }
    });
    // clickPlay also receives the tapped view, unlike the handlers for voice, screenshot and
    // setting.
    view = Utils.findRequiredView(source, R.id.fl_play, "field 'flPlay' and method 'clickPlay'");
    target.flPlay = Utils.castView(view, R.id.fl_play, "field 'flPlay'", FrameLayout.class);
    viewflplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlay(p0);
      }
    });
    // im_back is not stored on the activity; only viewimback keeps it, so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'setImBack'");
    viewimback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LvPlayerActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // There is no imBack in this list because that view was never assigned to the activity.
    target.videoView = null;
    target.btnViose = null;
    target.btnSpeaking = null;
    target.speakingView = null;
    target.btnScreenshot = null;
    target.btnSetting = null;
    target.gifLoading = null;
    target.flVideoParent = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.groupQuality = null;
    target.flPlay = null;

    viewbtnviose.setOnClickListener(null);
    viewbtnviose = null;
    // The talk button holds a touch listener, so it is cleared with setOnTouchListener; clearing
    // its click listener would leave the touch handler attached.
    viewbtnspeaking.setOnTouchListener(null);
    viewbtnspeaking = null;
    viewbtnscreenshot.setOnClickListener(null);
    viewbtnscreenshot = null;
    viewbtnsetting.setOnClickListener(null);
    viewbtnsetting = null;
    viewflvideoparent.setOnClickListener(null);
    viewflvideoparent = null;
    viewtv1.setOnClickListener(null);
    viewtv1 = null;
    viewtv2.setOnClickListener(null);
    viewtv2 = null;
    viewtv3.setOnClickListener(null);
    viewtv3 = null;
    viewgroupquality.setOnClickListener(null);
    viewgroupquality = null;
    viewflplay.setOnClickListener(null);
    viewflplay = null;
    // The back view is released only here, through viewimback, because the activity never held it.
    viewimback.setOnClickListener(null);
    viewimback = null;
  }
}
