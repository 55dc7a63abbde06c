/*
 * Binds RegisterFragment's account input, register button and privacy text into its fields, and
 * routes register clicks to clickRegister. It passes the clicked view so its id can be used for
 * the repeat-click check. unbind reverses this once and throws if called again.
 */
package com.altetia.hodormobile.ui.splash;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.widget.AccountInputView;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View viewRegister;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.viewAccountInput = Utils.findRequiredViewAsType(source, R.id.view_account_input, "field 'viewAccountInput'", AccountInputView.class);
    // Required lookup: if the layout has no btn_register, the constructor throws with a message
    // naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'clickRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickRegister(clicked);
      }
    });
    target.tvPrivacyPolicys = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policys, "field 'tvPrivacyPolicys'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewAccountInput = null;
    target.btnRegister = null;
    target.tvPrivacyPolicys = null;

    // The listener is removed through the saved view because the fragment's btnRegister field was
    // just cleared.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
