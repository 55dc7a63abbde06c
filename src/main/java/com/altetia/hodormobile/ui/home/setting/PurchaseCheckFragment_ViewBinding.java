/*
 * ButterKnife binding for PurchaseCheckFragment: fills tvRenew and tvDate from the layout and
 * routes btn_sub clicks to click(); unbind clears the fields and detaches the listener.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class PurchaseCheckFragment_ViewBinding implements Unbinder {
  private PurchaseCheckFragment target;
  private View btnSubView;

  @UiThread
  public PurchaseCheckFragment_ViewBinding(PurchaseCheckFragment target, View source) {
    this.target = target;

    target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Unlike PayFragment's binding, btn_sub has no field here. It is looked up only to attach the
    // debounced listener, so the failure message names the method instead of a field.
    View view = Utils.findRequiredView(source, R.id.btn_sub, "method 'click'");
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click();
      }
    });
  }

  /**
   * A second call throws because target is already null; detaching the listener drops the fragment
   * that it captured.
   */
  @Override
  @CallSuper
  public void unbind() {
    PurchaseCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRenew = null;
    target.tvDate = null;

    btnSubView.setOnClickListener(null);
    btnSubView = null;
  }
}
