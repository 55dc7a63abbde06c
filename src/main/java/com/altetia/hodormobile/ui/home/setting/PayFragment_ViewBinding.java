/*
 * ButterKnife binding for PayFragment. The constructor looks up each view in the inflated layout,
 * assigns it to the matching fragment field and wires btn_sub to clickSub; unbind reverses all of
 * it. Fields and lookups must stay in step with the layout's ids, or the constructor fails.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class PayFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private PayFragment target;
  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View btnSubView;

  /**
   * Each required lookup throws if the id is missing or the view has another type; the quoted
   * description names the field in that error.
   */
  @UiThread
  public PayFragment_ViewBinding(PayFragment target, View source) {
    this.target = target;

    target.tvTitleSubscriptionMouth = Utils.findRequiredViewAsType(source, R.id.tv_title_subscription_mouth, "field 'tvTitleSubscriptionMouth'", TextView.class);
    target.tvTitleSubscriptionYear = Utils.findRequiredViewAsType(source, R.id.tv_title_subscription_year, "field 'tvTitleSubscriptionYear'", TextView.class);
    target.rlMonthlySubscription = Utils.findRequiredViewAsType(source, R.id.rl_monthly_subscription, "field 'rlMonthlySubscription'", RelativeLayout.class);
    target.rlYearlySubscription = Utils.findRequiredViewAsType(source, R.id.rl_yearly_subscription, "field 'rlYearlySubscription'", RelativeLayout.class);
    target.tvSubTitleMonthly = Utils.findRequiredViewAsType(source, R.id.tv_sub_title_monthly, "field 'tvSubTitleMonthly'", TextView.class);
    target.tvDanweiMonthly = Utils.findRequiredViewAsType(source, R.id.tv_danwei_monthly, "field 'tvDanweiMonthly'", TextView.class);
    target.tvPriceMonthly = Utils.findRequiredViewAsType(source, R.id.tv_price_monthly, "field 'tvPriceMonthly'", TextView.class);
    // The two cost fields map to ids ending in _monthly and _yearly rather than to names matching
    // the fields.
    target.tvTitleSubscriptionMouthCost = Utils.findRequiredViewAsType(source, R.id.tv_title_subscription_mouth_cost_monthly, "field 'tvTitleSubscriptionMouthCost'", TextView.class);
    target.tvSubTitleYearly = Utils.findRequiredViewAsType(source, R.id.tv_sub_title_yearly, "field 'tvSubTitleYearly'", TextView.class);
    target.tvDanweiYearly = Utils.findRequiredViewAsType(source, R.id.tv_danwei_yearly, "field 'tvDanweiYearly'", TextView.class);
    target.tvPriceYearly = Utils.findRequiredViewAsType(source, R.id.tv_price_yearly, "field 'tvPriceYearly'", TextView.class);
    target.tvTitleSubscriptionYearCost = Utils.findRequiredViewAsType(source, R.id.tv_title_subscription_mouth_cost_yearly, "field 'tvTitleSubscriptionYearCost'", TextView.class);
    target.tvYearCostAgr = Utils.findRequiredViewAsType(source, R.id.tv_year_cost_agr, "field 'tvYearCostAgr'", TextView.class);
    target.tvYearCostAgr1 = Utils.findRequiredViewAsType(source, R.id.tv_year_cost_agr_1, "field 'tvYearCostAgr1'", TextView.class);
    // btn_sub is fetched once as a plain View and then cast for the field, so the same view gets
    // both the field and the listener. The debouncing listener drops a click that follows another
    // too closely, so a double tap does not open two confirmation screens.
    View view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'clickSub'");
    target.btnSub = Utils.castView(view, R.id.btn_sub, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickSub();
      }
    });
    target.tvYearSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_year_sub_desc_1, "field 'tvYearSubDesc'", TextView.class);
    target.tvMonthSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_month_sub_desc_1, "field 'tvMonthSubDesc'", TextView.class);
  }

  /**
   * Throws on a second call; otherwise clears every bound field so the fragment holds no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleSubscriptionMouth = null;
    target.tvTitleSubscriptionYear = null;
    target.rlMonthlySubscription = null;
    target.rlYearlySubscription = null;
    target.tvSubTitleMonthly = null;
    target.tvDanweiMonthly = null;
    target.tvPriceMonthly = null;
    target.tvTitleSubscriptionMouthCost = null;
    target.tvSubTitleYearly = null;
    target.tvDanweiYearly = null;
    target.tvPriceYearly = null;
    target.tvTitleSubscriptionYearCost = null;
    target.tvYearCostAgr = null;
    target.tvYearCostAgr1 = null;
    target.btnSub = null;
    target.tvYearSubDesc = null;
    target.tvMonthSubDesc = null;

    // The listener captured the fragment when it was created, so detaching it is what drops the
    // button's reference to the fragment.
    btnSubView.setOnClickListener(null);
    btnSubView = null;
  }
}
