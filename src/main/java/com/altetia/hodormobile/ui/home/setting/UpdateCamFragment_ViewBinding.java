/*
 * Connects the fragment's view fields to views found by id in the given root and sends taps on the
 * confirm and update buttons to clickUpdateFinish and clickUpdate. The constructor fills every
 * field at once, and unbind reverses that by nulling the fields and detaching both listeners.
 * unbind may run only once.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class UpdateCamFragment_ViewBinding implements Unbinder {
  private UpdateCamFragment target;

  private View confirmView;
  private View updateView;

  @UiThread
  public UpdateCamFragment_ViewBinding(final UpdateCamFragment fragment, View source) {
    target = fragment;

    View view;
    // <editor-fold desc="Field binding">
    fragment.tvVersion1 = Utils.findRequiredViewAsType(source, R.id.tv_version_1, "field 'tvVersion1'", TextView.class);
    fragment.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    fragment.tvVersion2 = Utils.findRequiredViewAsType(source, R.id.tv_version_2, "field 'tvVersion2'", TextView.class);
    fragment.tvVersion22 = Utils.findRequiredViewAsType(source, R.id.tv_version_2_1, "field 'tvVersion22'", TextView.class);
    fragment.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", LinearLayout.class);
    fragment.llOld = Utils.findRequiredViewAsType(source, R.id.ll_old, "field 'llOld'", LinearLayout.class);
    fragment.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'llStep1'", LinearLayout.class);
    fragment.imLoading = Utils.findRequiredViewAsType(source, R.id.im_loading, "field 'imLoading'", ImageView.class);
    fragment.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    fragment.rlStep2 = Utils.findRequiredViewAsType(source, R.id.rl_step_2, "field 'rlStep2'", RelativeLayout.class);
    fragment.tvStep3Title = Utils.findRequiredViewAsType(source, R.id.tv_step3_title, "field 'tvStep3Title'", TextView.class);
    fragment.tvStep3SubTitle = Utils.findRequiredViewAsType(source, R.id.tv_step3_sub_title, "field 'tvStep3SubTitle'", TextView.class);
    // The confirm and update buttons are first found as plain views, so one instance can be cast
    // into the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickUpdateFinish'");
    fragment.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    // ButterKnife's DebouncingOnClickListener ignores a tap that follows one it has just handled
    // until the main thread has run again. This holds across all such listeners, so a quick double
    // tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickUpdateFinish();
      }
    });
    fragment.rlStep3 = Utils.findRequiredViewAsType(source, R.id.rl_step_3, "field 'rlStep3'", ConstraintLayout.class);
    fragment.imBg = Utils.findRequiredViewAsType(source, R.id.im_bg, "field 'imBg'", ImageView.class);
    // A tap here runs clickUpdate, which reads camVersion from the last successful query.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'clickUpdate'");
    fragment.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickUpdate();
      }
    });
    fragment.tvDescWaring = Utils.findRequiredViewAsType(source, R.id.tv_desc_waring, "field 'tvDescWaring'", TextView.class);
    fragment.rl11 = Utils.findRequiredViewAsType(source, R.id.rl11, "field 'rl11'", LinearLayout.class);
    fragment.tvUpdateDesc = Utils.findRequiredViewAsType(source, R.id.tv_update_desc, "field 'tvUpdateDesc'", TextView.class);
    fragment.tvVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_version_title, "field 'tvVersionTitle'", TextView.class);
    // </editor-fold>
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCamFragment target = this.target;
    // target is nulled just below, so a second call to unbind ends here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // <editor-fold desc="Field unbinding">
    target.tvVersion1 = null;
    target.llNew = null;
    target.tvVersion2 = null;
    target.tvVersion22 = null;
    target.tvDesc = null;
    target.llOld = null;
    target.llStep1 = null;
    target.imLoading = null;
    target.tv1 = null;
    target.rlStep2 = null;
    target.tvStep3Title = null;
    target.tvStep3SubTitle = null;
    target.btnConfirm = null;
    target.rlStep3 = null;
    target.imBg = null;
    target.btnUpdate = null;
    target.tvDescWaring = null;
    target.rl11 = null;
    target.tvUpdateDesc = null;
    target.tvVersionTitle = null;
    // </editor-fold>

    confirmView.setOnClickListener(null);
    confirmView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
