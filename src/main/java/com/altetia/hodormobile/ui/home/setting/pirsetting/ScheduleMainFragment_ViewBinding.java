/*
 * Binds the two radio buttons and the two row layouts of ScheduleMainFragment by id. Clicks on the
 * rows, not on the buttons, call clickAllDay and clickSelf through ButterKnife's
 * DebouncingOnClickListener, which drops a second click arriving before the first has been
 * handled. unbind nulls the fragment fields and removes both row listeners.
 */
package com.altetia.hodormobile.ui.home.setting.pirsetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class ScheduleMainFragment_ViewBinding implements Unbinder {
  private ScheduleMainFragment target;

  /**
   * The row views are kept so unbind can remove their click listeners.
   */
  private View llAllView;

  private View llSelfView;

  @UiThread
  public ScheduleMainFragment_ViewBinding(final ScheduleMainFragment target, View source) {
    this.target = target;

    View view;
    target.rbtnAll = Utils.findRequiredViewAsType(source, R.id.rbtn_all, "field 'rbtnAll'", RadioButton.class);
    // A missing ll_all view makes findRequiredView throw, with a message that names both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'clickAllDay'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAllDay();
      }
    });
    target.rbtnSelf = Utils.findRequiredViewAsType(source, R.id.rbtn_self, "field 'rbtnSelf'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_self, "field 'llSelf' and method 'clickSelf'");
    target.llSelf = Utils.castView(view, R.id.ll_self, "field 'llSelf'", LinearLayout.class);
    llSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelf();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleMainFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbtnAll = null;
    target.llAll = null;
    target.rbtnSelf = null;
    target.llSelf = null;

    // With the listeners removed, a late click cannot reach a fragment whose view fields are
    // already null.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llSelfView.setOnClickListener(null);
    llSelfView = null;
  }
}
