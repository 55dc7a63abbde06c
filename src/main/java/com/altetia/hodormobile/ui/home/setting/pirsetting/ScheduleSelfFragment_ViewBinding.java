/*
 * Binds views from the inflated fragment layout to the fragment's fields and wires the delete bar
 * to clickDelete using ButterKnife. The constructor does the lookups and listener setup. unbind
 * reverses them and may run only once per binding.
 */
package com.altetia.hodormobile.ui.home.setting.pirsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class ScheduleSelfFragment_ViewBinding implements Unbinder {
  private ScheduleSelfFragment target;

  private View llDeleteView;

  @UiThread
  public ScheduleSelfFragment_ViewBinding(final ScheduleSelfFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so the layout must contain every one of these ids.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.imMultDelete = Utils.findRequiredViewAsType(source, R.id.im_mult_delete, "field 'imMultDelete'", ImageView.class);
    target.tvMultDelete = Utils.findRequiredViewAsType(source, R.id.tv_mult_delete, "field 'tvMultDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'clickDelete'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap runs
    // clickDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDelete();
      }
    });
    target.pp = Utils.findRequiredView(source, R.id.popparent, "field 'pp'");
    target.popbg = Utils.findRequiredView(source, R.id.popbg, "field 'popbg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleSelfFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.imMultDelete = null;
    target.tvMultDelete = null;
    target.llDelete = null;
    target.pp = null;
    target.popbg = null;

    // Removes the click listener so the view no longer holds a reference back to the fragment.
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
  }
}
