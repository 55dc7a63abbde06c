/*
 * Fills BaseAddDeviceStepFragment's package-private view fields from the inflated layout and wires
 * btn_play to setBtnNext. AddHubStepScanFragment_ViewBinding extends this class, so subclasses get
 * these bindings through super. textureView, surfaceTexture and mediaPlayer are not bound here;
 * the fragment manages them itself. unbind nulls each field it set and removes the play listener,
 * after which the fragment's view fields are null.
 */
package com.altetia.hodormobile.ui.home.camlist;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class BaseAddDeviceStepFragment_ViewBinding implements Unbinder {
  private BaseAddDeviceStepFragment target;

  private View playButtonView;

  @UiThread
  public BaseAddDeviceStepFragment_ViewBinding(final BaseAddDeviceStepFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // layout mismatch fails at bind time instead of as a null later.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStep1Title = Utils.findRequiredViewAsType(source, R.id.tv_step_1_title, "field 'tvStep1Title'", TextView.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tvStep1'", TextView.class);
    target.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'llStep1'", LinearLayout.class);
    target.tvStep2Title = Utils.findRequiredViewAsType(source, R.id.tv_step_2_title, "field 'tvStep2Title'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
    target.llStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step_2, "field 'llStep2'", LinearLayout.class);
    target.tvStep3Title = Utils.findRequiredViewAsType(source, R.id.tv_step_3_title, "field 'tvStep3Title'", TextView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'tvStep3'", TextView.class);
    target.llStep3 = Utils.findRequiredViewAsType(source, R.id.ll_step_3, "field 'llStep3'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvhelp = Utils.findRequiredViewAsType(source, R.id.help, "field 'tvhelp'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.im_qr_example, "field 'imageView'", ImageView.class);
    // btn_play is fetched once as a plain View for the listener and then cast to ImageView for the
    // field, with one description covering both uses.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'setBtnNext'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing its fields after this.target is
    // nulled; the null check makes a second unbind throw.
    BaseAddDeviceStepFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ll = null;
    target.tvTitle = null;
    target.tvStep1Title = null;
    target.tvStep1 = null;
    target.llStep1 = null;
    target.tvStep2Title = null;
    target.tvStep2 = null;
    target.llStep2 = null;
    target.tvStep3Title = null;
    target.tvStep3 = null;
    target.llStep3 = null;
    target.nsv = null;
    target.btnNext = null;
    target.tvhelp = null;
    target.imageView = null;
    target.btnPlay = null;

    // The click listener holds the constructor's target, so it must be removed to stop taps from
    // reaching setBtnNext after unbind.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
  }
}
