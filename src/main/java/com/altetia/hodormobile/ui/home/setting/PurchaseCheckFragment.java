/*
 * Confirmation screen shown before a subscription purchase. It names the chosen plan and today's
 * date as the start, and its button posts EventPurchase, which PayFragment.updatePurchase turns
 * into the billing flow, before leaving the screen.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.DataTimeUtils;
import com.altetia.hodormobile.events.EventPurchase;

import org.greenrobot.eventbus.EventBus;

public class PurchaseCheckFragment extends BaseFragment {
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_purchase_check;
    }

    @Override
    protected int getTitleRes() {
        return R.string.value_added_servers;
    }

    TextView tvRenew;

    TextView tvDate ;

    /**
     * Posts first, then goes back; the event carries no data because PayFragment reads the plan
     * from its own tile selection.
     */
    void click() {
        EventBus.getDefault().post(new EventPurchase());
        handleBackPressed();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing "isyear" reads as false, so the one-month text is shown.
        boolean isYear = getArguments().getBoolean("isyear");
        tvRenew.setText("(" + getString(isYear ? R.string.one_year_cloud : R.string.one_month_cloud) + ")");
        tvDate.setText(getString(R.string.cloul_start_date, DataTimeUtils.formatDate(System.currentTimeMillis())));
    }
}
