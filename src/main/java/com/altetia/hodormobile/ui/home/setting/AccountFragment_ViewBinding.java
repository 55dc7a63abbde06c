/*
 * Connects AccountFragment's view fields and click handlers to the inflated layout through
 * ButterKnife. The constructor looks up each view by id, stores it in the fragment, and attaches
 * click listeners that call the fragment's handlers. unbind reverses this by setting the
 * fragment's fields to null and removing the listeners, and it may run only once per binding.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  private View llEditPasswordView;

  private View llEditAreaView;

  private View btnLogOffView;

  private View switchFingerView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception ButterKnife throws when the id is
    // missing from the layout or the view has the wrong type.
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_password, "field 'llEditPassword' and method 'clickEditPassword'");
    target.llEditPassword = Utils.castView(view, R.id.ll_edit_password, "field 'llEditPassword'", LinearLayout.class);
    llEditPasswordView = view;
    // DebouncingOnClickListener ignores a further click delivered right after this one, so a fast
    // double tap opens the password editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditPassword();
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTimeArea = Utils.findRequiredViewAsType(source, R.id.tv_time_area, "field 'tvTimeArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_area, "field 'llEditArea' and method 'clickEditArea'");
    target.llEditArea = Utils.castView(view, R.id.ll_edit_area, "field 'llEditArea'", LinearLayout.class);
    llEditAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_log_off, "field 'btnLogOff' and method 'clickLogOff'");
    target.btnLogOff = Utils.castView(view, R.id.btn_log_off, "field 'btnLogOff'", Button.class);
    btnLogOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogOff();
      }
    });
    target.tvTimeAreaName = Utils.findRequiredViewAsType(source, R.id.tv_time_area_name, "field 'tvTimeAreaName'", TextView.class);
    // switchFinger is bound to switch_monitor, but the click handler sits on the container
    // ll_switch_monitor. Taps therefore reach onCheckChanged with the container as the view, the
    // switch itself gets no listener here, and AntiShake works on the container's id.
    target.switchFinger = Utils.findRequiredViewAsType(source, R.id.switch_monitor, "field 'switchFinger'", Switch.class);
    target.llEditFinger = Utils.findRequiredViewAsType(source, R.id.ll_edit_finger, "field 'llEditFinger'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_switch_monitor, "method 'onCheckChanged'");
    switchFingerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckChanged(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassword = null;
    target.llEditPassword = null;
    target.line = null;
    target.tvTimeArea = null;
    target.llEditArea = null;
    target.btnLogOff = null;
    target.tvTimeAreaName = null;
    target.switchFinger = null;
    target.llEditFinger = null;

    // Removing the listeners means the views no longer reach the fragment through them after
    // unbind, and the stored views are released.
    llEditPasswordView.setOnClickListener(null);
    llEditPasswordView = null;
    llEditAreaView.setOnClickListener(null);
    llEditAreaView = null;
    btnLogOffView.setOnClickListener(null);
    btnLogOffView = null;
    switchFingerView.setOnClickListener(null);
    switchFingerView = null;
  }
}
