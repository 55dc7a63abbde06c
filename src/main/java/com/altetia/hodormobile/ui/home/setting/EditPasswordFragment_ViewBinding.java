/*
 * Binds EditPasswordFragment's six view fields to their ids and sends debounced clicks on the
 * reset button to clickReset. That button is the only view with a listener, and it is kept in
 * btnGetResetUrlView so unbind can detach it. unbind nulls every field, removes the listener and
 * clears the target, and throws if called again.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

/**
 * 设置界面，重设密码界面
 */


public class EditPasswordFragment_ViewBinding implements Unbinder {
  private EditPasswordFragment target;

  private View btnGetResetUrlView;

  /**
   * Each lookup throws if its id is missing or the view has an unexpected type, naming the field
   * in the message. The form container, success panel and success text are bound so clickReset can
   * swap their visibility.
   */
  @UiThread
  public EditPasswordFragment_ViewBinding(final EditPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_reset_url, "field 'btnGetResetUrl' and method 'clickReset'");
    target.btnGetResetUrl = Utils.castView(view, R.id.btn_get_reset_url, "field 'btnGetResetUrl'", Button.class);
    btnGetResetUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickReset();
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.llP = Utils.findRequiredViewAsType(source, R.id.ll_p, "field 'llP'", LinearLayout.class);
    target.successEmail = Utils.findRequiredViewAsType(source, R.id.success_email, "field 'successEmail'", TextView.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first lets a repeated unbind fail fast on the null check instead
    // of touching released views.
    EditPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEmail = null;
    target.btnGetResetUrl = null;
    target.tv1 = null;
    target.llP = null;
    target.successEmail = null;
    target.success = null;

    // Removing the listener stops the detached button from holding a reference to the fragment
    // through the click callback.
    btnGetResetUrlView.setOnClickListener(null);
    btnGetResetUrlView = null;
  }
}
