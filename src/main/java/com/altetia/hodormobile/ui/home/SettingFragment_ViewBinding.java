/*
 * Connects the settings screen's views to SettingFragment's fields and sends clicks on four of
 * them (help, account, subscription, device order) to the fragment's click methods. The
 * constructor looks up every view by id in the given root and throws if one is missing or has the
 * wrong type. It also keeps the four clickable views so their listeners can be removed later.
 * unbind undoes all of this and may run only once per instance; a second call throws.
 */
package com.altetia.hodormobile.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * The four clickable views are held here only so unbind can detach their listeners after the
   * fragment's own fields have been nulled.
   */
  private View helpView;

  private View accountView;

  private View subscriptionView;

  private View deviceOrderView;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvNetGateTitle = Utils.findRequiredViewAsType(source, R.id.tv_net_gate_title, "field 'tvNetGateTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersion'", TextView.class);
    View view;
    // One lookup serves both the tvHelp field and the click listener, and castView then checks
    // that the same view is a LinearLayout, so the field's type must match the layout.
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'tvHelp' and method 'clickHelp'");
    target.tvHelp = Utils.castView(view, R.id.ll_help, "field 'tvHelp'", LinearLayout.class);
    helpView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next frame, so a quick double tap calls clickHelp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickHelp();
      }
    });
    target.tvHelp1 = Utils.findRequiredViewAsType(source, R.id.title_help, "field 'tvHelp1'", TextView.class);
    target.llNetGates = Utils.findRequiredViewAsType(source, R.id.rv_net_gates, "field 'llNetGates'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'clickAccount'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickAccount();
      }
    });
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.tv_subscription, "field 'tvSubscription'", TextView.class);
    target.tvSubscriptionOutTime = Utils.findRequiredViewAsType(source, R.id.tv_subscription_out_time, "field 'tvSubscriptionOutTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_subscription, "field 'llSubscription' and method 'clickSubscription'");
    target.llSubscription = Utils.castView(view, R.id.ll_subscription, "field 'llSubscription'", LinearLayout.class);
    subscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSubscription();
      }
    });
    target.flSubscriptions = Utils.findRequiredViewAsType(source, R.id.fl_subscriptions, "field 'flSubscriptions'", FrameLayout.class);
    // Here the clickable view is the tv_device_orde TextView, while ll_device_order below is bound
    // only as a field and gets no listener.
    view = Utils.findRequiredView(source, R.id.tv_device_orde, "field 'tvDeviceOrde' and method 'clickDeviceOrder'");
    target.tvDeviceOrde = Utils.castView(view, R.id.tv_device_orde, "field 'tvDeviceOrde'", TextView.class);
    deviceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickDeviceOrder();
      }
    });
    target.llDeviceOrder = Utils.findRequiredViewAsType(source, R.id.ll_device_order, "field 'llDeviceOrder'", LinearLayout.class);
    target.scrollView2 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'scrollView2'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A null target means unbind already ran, and throwing here keeps the field and listener
    // clearing below from running twice on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.tvNetGateTitle = null;
    target.tvVersion = null;
    target.tvHelp = null;
    target.tvHelp1 = null;
    target.llNetGates = null;
    target.llAccount = null;
    target.tvSubscription = null;
    target.tvSubscriptionOutTime = null;
    target.llSubscription = null;
    target.flSubscriptions = null;
    target.tvDeviceOrde = null;
    target.llDeviceOrder = null;
    target.scrollView2 = null;

    // Removing the listeners means the views no longer hold listeners that capture the fragment.
    helpView.setOnClickListener(null);
    helpView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    subscriptionView.setOnClickListener(null);
    subscriptionView = null;
    deviceOrderView.setOnClickListener(null);
    deviceOrderView = null;
  }
}
