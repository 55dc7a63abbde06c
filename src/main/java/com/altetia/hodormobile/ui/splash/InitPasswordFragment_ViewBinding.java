/*
 * Connects InitPasswordFragment to its inflated layout. The constructor looks up four views by id,
 * stores them in the fragment's fields and makes the reset button call clickGetResetUrl, while
 * unbind undoes both. The button view is also kept here so its listener can be removed later.
 */
package com.altetia.hodormobile.ui.splash;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class InitPasswordFragment_ViewBinding implements Unbinder {
  private InitPasswordFragment target;

  private View viewGetResetUrl;

  @UiThread
  public InitPasswordFragment_ViewBinding(final InitPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from source, and the quoted text names the
    // field in that message.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_reset_url, "field 'btnGetResetUrl' and method 'clickGetResetUrl'");
    target.btnGetResetUrl = Utils.castView(view, R.id.btn_get_reset_url, "field 'btnGetResetUrl'", Button.class);
    viewGetResetUrl = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a fast
    // double tap calls clickGetResetUrl only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGetResetUrl();
      }
    });
    target.successEmail = Utils.findRequiredViewAsType(source, R.id.success_email, "field 'successEmail'", TextView.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitPasswordFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.editEmail = null;
    target.btnGetResetUrl = null;
    target.successEmail = null;
    target.success = null;

    viewGetResetUrl.setOnClickListener(null);
    viewGetResetUrl = null;
  }
}
