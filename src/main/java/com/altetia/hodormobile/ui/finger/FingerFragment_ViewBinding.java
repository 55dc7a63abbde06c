/*
 * Connects FingerFragment to its layout. The constructor finds each required id under source,
 * failing if the layout lacks it, and casts it into the fragment's field. It routes debounced
 * clicks on the touch-finger row to onClickTouchFinger and clicks on the login text to click. The
 * two clicked views are also kept here, so unbind can still detach their listeners after it has
 * nulled the fragment's fields.
 */
package com.altetia.hodormobile.ui.finger;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class FingerFragment_ViewBinding implements Unbinder {
  private FingerFragment target;

  private View viewLlTouchFinger;

  private View viewTvToLogin;

  @UiThread
  public FingerFragment_ViewBinding(final FingerFragment target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_touch_finger, "field 'llTouchFinger' and method 'onClickTouchFinger'");
    target.llTouchFinger = Utils.castView(view, R.id.ll_touch_finger, "field 'llTouchFinger'", LinearLayout.class);
    viewLlTouchFinger = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTouchFinger(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin' and method 'click'");
    target.tvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
    viewTvToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.llTouchFinger = null;
    target.tvToLogin = null;

    viewLlTouchFinger.setOnClickListener(null);
    viewLlTouchFinger = null;
    viewTvToLogin.setOnClickListener(null);
    viewTvToLogin = null;
  }
}
