/*
 * Shows the monthly and yearly subscription offers and drives their purchase through
 * BillingManager. onViewCreated creates the manager with an UpdateListener. When setup finishes,
 * querySubscriptions fetches the sku details, and showSkuDetails fills in the prices and makes the
 * two tiles selectable. The subscribe button opens PurchaseCheckFragment; its confirm button posts
 * EventPurchase, and updatePurchase then starts the billing flow for the selected tile.
 * purchaseType is shared between the listener callbacks and updatePurchase and records the plan
 * held (0 none, 1 monthly, 2 yearly): restored purchases set it and reset it when no receipt check
 * stays current, and new purchases set it and post their receipts before the user info is
 * reloaded.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.CheckReceipt;
import com.altetia.hodormobile.domain.interactor.user.GetUserInfo;
import com.altetia.hodormobile.domain.interactor.user.PostReceipt;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventPurchase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import myapps.wjp.com.googlebilling.billing.BillingManager;
import myapps.wjp.com.googlebilling.billing.BillingProvider;
import myapps.wjp.com.googlebilling.billing.GoogleSkus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayFragment extends BaseFragment implements BillingProvider {
    /**
     * Filled by PayFragment_MembersInjector; onPurchasesUpdated clones it once per purchase so
     * each post carries its own receipt data and type.
     */
    @Inject
    PostReceipt postReceipt;
    /**
     * Cloned per restored purchase; each clone's executeLogged observable emits a Long that
     * onPurchasesRestored compares against the current time.
     */
    @Inject
    CheckReceipt checkReceipt;
    @Inject
    GetUserInfo userInfoInteractor;

    /**
     * Reloads user info with force-refresh set; onAllPurchasesHandled calls it only after every
     * receipt post of the latest update has answered.
     */
    private void refreshUserInfo() {
        userInfoInteractor.setForceRefresh(true).execute(userInfo -> {
                    if (userInfo.getSubScribeType() != 2) {
                        userInfo.getSubScribeType();
                    }
                }
        );
    }

    @Override
    public boolean shouldInterceptBack() {
        return super.shouldInterceptBack();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_subscription;
    }

    @Override
    protected int getTitleRes() {
        return R.string.value_added_servers;
    }

    /**
     * Bound by PayFragment_ViewBinding from the layout and set to null by its unbind; the methods
     * below assume binding has already happened.
     */
    TextView tvTitleSubscriptionMouth;
    TextView tvTitleSubscriptionYear;
    RelativeLayout rlMonthlySubscription;
    RelativeLayout rlYearlySubscription;

    TextView tvSubTitleMonthly;

    TextView tvDanweiMonthly;

    TextView tvPriceMonthly;

    TextView tvTitleSubscriptionMouthCost;

    TextView tvSubTitleYearly;

    TextView tvDanweiYearly;

    TextView tvPriceYearly;

    TextView tvTitleSubscriptionYearCost;

    TextView tvYearCostAgr;

    TextView tvYearCostAgr1;

    /**
     * Clicks reach clickSub through the binding's debounced listener; the first tile click enables
     * it.
     */
    Button btnSub;

    TextView tvYearSubDesc;

    TextView tvMonthSubDesc;


    /**
     * Receives every BillingManager callback; it keeps the purchase counters and writes
     * purchaseType and renewFlag.
     */
    private UpdateListener updateListener;
    /**
     * Null until onViewCreated builds it, which is why onResumeView checks before querying
     * purchases.
     */
    private BillingManager billingManager;


    @Override
    public void onResumeView() {
        super.onResumeView();

        // Re-reads the owned purchases on each resume, and does nothing while the manager has not
        // been built yet.
        if (billingManager != null)
            billingManager.queryPurchases();
    }

    /**
     * Recolors the monthly description to match its tile. When the tile is selected, all of the
     * text is white. Otherwise, the text up to the "30 days." marker (or the alternative "30天") is
     * gray and the rest is main color. For "Try it 30 days.", the marker starts at 7, so 0–7 is
     * gray and 7–15 is main color. The text is re-read on every call, so the method can run after
     * each selection change.
     */
    public void updateMonthSubDescStyle() {
        if (rlMonthlySubscription.isSelected()) {
            SpannableStringBuilder style = new SpannableStringBuilder(tvMonthSubDesc.getText());
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c_white)), 0, tvMonthSubDesc.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMonthSubDesc.setText(style);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(tvMonthSubDesc.getText());
            int i = tvMonthSubDesc.getText().toString().indexOf("30 days.");
            if (i < 0)
                i = tvMonthSubDesc.getText().toString().indexOf("30天");
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c4d4d4d)), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color)), i, tvMonthSubDesc.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMonthSubDesc.setText(style);
        }
    }

    /**
     * Same coloring rule and markers as updateMonthSubDescStyle, applied to the yearly tile and
     * its description.
     */
    public void updateYearSubDescStyle() {
        if (rlYearlySubscription.isSelected()) {
            SpannableStringBuilder style = new SpannableStringBuilder(tvYearSubDesc.getText());
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c_white)), 0, tvYearSubDesc.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvYearSubDesc.setText(style);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(tvYearSubDesc.getText());
            int i = tvYearSubDesc.getText().toString().indexOf("30 days.");
            if (i < 0)
                i = tvYearSubDesc.getText().toString().indexOf("30天");
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c4d4d4d)), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color)), i, tvYearSubDesc.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvYearSubDesc.setText(style);
        }
    }

    /**
     * Fetches details for the subscription skus that GoogleSkus lists; response code 0 means
     * success. A failure is only logged. A null or empty list leaves the price views alone, and no
     * tile click listener is attached.
     */
    public void querySubscriptions() {
        billingManager.querySkuDetailsAsync("subs", GoogleSkus.getSkus("subs"), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int code, List<SkuDetails> list) {
                if (code != 0) {
                    Trace.logDebug(className + "Unsuccessful query for type: subs. Error code: " + code);
                } else if (list != null && list.size() > 0) {
                    showSkuDetails(list);
                }
            }
        });
    }


    /**
     * Kept from the last showSkuDetails call; updatePurchase searches it for the selected plan's
     * sku.
     */
    List<SkuDetails> skuDetailsList;

    /**
     * Opens the confirmation screen and tells it which plan was chosen through "isyear". The value
     * is false only when the monthly tile is selected, so with no tile selected it is true.
     * PurchaseCheckFragment reads the same key from its arguments.
     */
    void clickSub() {
        Intent intent = new Intent(getContext(), PurchaseCheckFragment.class);
        if (rlMonthlySubscription.isSelected()) {
            intent.putExtra("isyear", false);
        } else {
            intent.putExtra("isyear", true);
        }
        startFragment(intent);


    }

    /**
     * Opting in is what lets updatePurchase receive the EventPurchase posted by
     * PurchaseCheckFragment.
     */
    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * Builds BillingManager with the activity and the listener; its onBillingSetupFinished
     * callback starts the sku query. Both descriptions are then styled to match the tiles' initial
     * selection.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateListener = new UpdateListener();
        billingManager = new BillingManager(getActivity(), updateListener);

        updateYearSubDescStyle();
        updateMonthSubDescStyle();

    }



    /**
     * Runs on the main thread after the confirmation screen posts EventPurchase. It finds the
     * selected plan's SkuDetails (test_1 monthly, test_2 yearly, last match wins) and starts the
     * subscription flow. When purchaseType shows the other plan is held, that plan's sku goes in
     * the extra list. For example, with purchaseType 1 and the yearly tile selected, the call is
     * initiatePurchaseFlow("test_2", ["test_1"], "subs"). With neither tile selected, nothing
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePurchase(EventPurchase eventPurchase) {
        if (rlMonthlySubscription.isSelected()) {
            SkuDetails skuDetails = null;
            for (SkuDetails sku:skuDetailsList
                 ) {
                if (sku.getSku().equals("test_1")){
                    skuDetails = sku;
                }
            }

            if (purchaseType == 2){
                ArrayList<String> skus = new ArrayList<>();
                skus.add("test_2");
                billingManager.initiatePurchaseFlow(skuDetails.getSku(),skus,"subs");
            }else {
                billingManager.initiatePurchaseFlow(skuDetails.getSku(), "subs");

            }

        } else if (rlYearlySubscription.isSelected()){
            SkuDetails skuDetails = null;
            for (SkuDetails sku:skuDetailsList
            ) {
                if (sku.getSku().equals("test_2")){
                    skuDetails = sku;
                }
            }
            if (purchaseType == 1){
                ArrayList<String> skus = new ArrayList<>();
                skus.add("test_1");
                billingManager.initiatePurchaseFlow(skuDetails.getSku(),skus,"subs");
            }else {
                billingManager.initiatePurchaseFlow(skuDetails.getSku(), "subs");

            }
        }
    }

    /**
     * Set to 1 when a held monthly purchase auto-renews and to 2 for a yearly one; an
     * auto-renewing purchase later in the list overwrites an earlier value.
     */
    private int renewFlag = 0;

    /**
     * Fills both price tiles from the sku details and attaches each tile's click listener only
     * once its sku has been seen. The monthly pass runs fully before the yearly pass because the
     * yearly savings line needs the monthly amount in price. danwei holds the currency prefix and
     * is shared, so after both passes it holds the yearly prefix.
     */
    void showSkuDetails(List<SkuDetails> skuDetailsList) {
        this.skuDetailsList = skuDetailsList;
        String danwei = null;
        String price = null;
        String yearPrice = null;
        for (SkuDetails skuDetails : skuDetailsList
        ) {
            Trace.logDebug(className + "Adding sku: " + skuDetails);
            String sku = skuDetails.getSku();

            if (sku.equals("test_1")) {
                String priceMonth = skuDetails.getPrice();
                // split the formatted price into its currency prefix and its amount
                for (int i = 0; i < priceMonth.length(); i++) {

                    // The first digit marks where the amount starts: for "$4.99" it is index 1,
                    // which gives danwei "$" and price "4.99".
                    if (Character.isDigit(priceMonth.charAt(i))) {
                        danwei = String.copyValueOf(priceMonth.toCharArray(), 0, i);
                        price = String.copyValueOf(priceMonth.toCharArray(), i, priceMonth.length() - i);
                        break;
                    }

                }
                Trace.logDebug(" danwei :" + price + " price: " + danwei);

                tvDanweiMonthly.setText(danwei);
                tvPriceMonthly.setText(price);
                tvTitleSubscriptionMouthCost.setText(getString(R.string.monthly_price));
                // Selection is changed before restyling because both style methods read
                // isSelected; btnSub becomes enabled on this click.
                rlMonthlySubscription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btnSub.setEnabled(true);
                        rlYearlySubscription.setSelected(false);
                        rlMonthlySubscription.setSelected(true);
                        updateYearSubDescStyle();
                        updateMonthSubDescStyle();
                    }
                });

            }

        }
        for (SkuDetails skuDetails : skuDetailsList
        ) {
            String sku = skuDetails.getSku();
            if (sku.equals("test_2")) {
                String priceYear = skuDetails.getPrice();
                for (int i = 0; i < priceYear.length(); i++) {

                    if (Character.isDigit(priceYear.charAt(i))) {
                        danwei = String.copyValueOf(priceYear.toCharArray(), 0, i);
                        yearPrice = String.copyValueOf(priceYear.toCharArray(), i, priceYear.length() - i);
                        break;
                    }

                }

                Trace.logDebug(" danwei :" + yearPrice + " price: " + danwei);
                // Commas are stripped so that grouped amounts parse; for example, "1,299.00"
                // becomes 1299.0. With a monthly "4.99" and a yearly "49.99", the savings are 4.99
                // × 12 − 49.99 ≈ 9.89, formatted with the yearly prefix by the yearly_save string.
                float monthlyCost = Float.valueOf(price.replace(",", ""));
                float yearlyCost = Float.valueOf(yearPrice.replace(",", ""));
                tvYearCostAgr1.setText(getString(R.string.yearly_save, danwei, Float.valueOf(monthlyCost * 12 - yearlyCost)));

                tvDanweiYearly.setText(danwei);
                tvPriceYearly.setText(yearPrice);
                tvTitleSubscriptionYearCost.setText(getString(R.string.yearly_price));

                // Mirror of the monthly listener: selects yearly, deselects monthly, then restyles
                // both descriptions.
                rlYearlySubscription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btnSub.setEnabled(true);
                        rlYearlySubscription.setSelected(true);
                        rlMonthlySubscription.setSelected(false);
                        updateYearSubDescStyle();
                        updateMonthSubDescStyle();

                    }
                });
            }
        }
    }

    /**
     * Receives BillingManager's callbacks. purchaseCount and completedCount belong to the latest
     * onPurchasesUpdated call and decide when the user info is reloaded.
     */
    private class UpdateListener implements BillingManager.BillingUpdatesListener {
        int purchaseCount = 0;
        int completedCount = 0;
        @Override
        public void onBillingSetupFinished() {
            querySubscriptions();
        }

        /**
         * Reloads user info once completions reach the count; with two matching purchases, the
         * reload happens on the second answer. If no purchase matches, no post runs and this is
         * never reached.
         */
        private void onAllPurchasesHandled() {
            if (completedCount >= purchaseCount) {
                refreshUserInfo();

            }
        }

        /**
         * Only logs the purchase token and the result.
         */
        @Override
        public void onConsumeFinished(String s, int i) {
            Log.d(className, "Consumption finished. Purchase token: " + s + ", result: " + i);

            Log.d(className, "End consumption flow.");

        }

        /**
         * Handles purchases that BillingManager reports as already owned. Each monthly or yearly
         * purchase sets purchaseType at once (the last in the list wins) and adds a CheckReceipt
         * for its token, cloned so each check carries its own receipt id. The two groups are
         * checked separately. A group whose checks all finish without a current value resets
         * purchaseType to 0, but only if purchaseType still names that group's plan.
         */
        @Override
        public void onPurchasesRestored(List<Purchase> purchases) {
            Trace.logDebug("onPurchasesUpdated :  onPurchasesInit");

            List<Observable<Long>> monthlyPurchases = new ArrayList<>();
            List<Observable<Long>> yearlyPurchases = new ArrayList<>();
            for (final Purchase purchase : purchases
            ) {
                Trace.logDebug("onPurchasesUpdated :  " + purchase);
                // 0 and 1 here stand for monthly and yearly and are one less than the purchaseType
                // they lead to; -1 matches no case, so the purchase is skipped.
                int purchaseToType = 0;
                switch (purchase.getSku()) {
                    case "test_1":
                        purchaseToType = 0;
                        break;
                    case "test_2":
                        purchaseToType = 1;
                        break;
                    default:
                        purchaseToType = -1;
                        break;
                }
                switch (purchaseToType) {
                    case 1:
                        if (purchase.isAutoRenewing())
                            renewFlag = 2;
                        purchaseType = 2;
                        yearlyPurchases.add(checkReceipt.clone().setReceiptId(purchase.getPurchaseToken()).executeLogged()
                        );
                        break;
                    case 0:
                        if (purchase.isAutoRenewing())
                            renewFlag = 1;
                        purchaseType = 1;
                        monthlyPurchases.add(checkReceipt.clone().setReceiptId(purchase.getPurchaseToken())
                                .executeLogged());
                }


            }
            // the subscription counts as active while any receipt expires in the future
            boolean[] purchaseRecent = {false};
            // Checks run on the io scheduler and their results land on the main thread, where
            // updatePurchase also reads purchaseType. An error ends the merge without running the
            // completion block, so purchaseType keeps the value set above. An empty group
            // completes at once with its flag still false.
            Observable.merge(monthlyPurchases).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(b -> purchaseRecent[0] = purchaseRecent[0] || b >= System.currentTimeMillis(),
                            ex -> {},
                            ()->{
                                if (!purchaseRecent[0] && purchaseType == 1){
                                    purchaseType = 0;
                                }

                            }
                    );
            // One-element arrays let the lambdas update a flag, since they can capture only
            // effectively final locals. For a yearly check that emits a time one hour ago, the
            // flag stays false and, on completion, purchaseType 2 becomes 0.
            boolean[] purchaseRecent1 = {false};
            Observable.merge(yearlyPurchases).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(b -> purchaseRecent1[0] = purchaseRecent1[0] || b >= System.currentTimeMillis(),
                            ex -> {},
                            ()->{
                                if (!purchaseRecent1[0] && purchaseType == 2){
                                    purchaseType = 0;
                                }

                            }

                    );
        }

        /**
         * Handles purchases that have just changed: each monthly or yearly purchase sets renewFlag
         * and purchaseType and posts its token with receipt type 1 or 2. Success and error both
         * count as completion, so the user info is reloaded even when a post fails.
         */
        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            Trace.logDebug("onPurchasesUpdated : ");
            // Counted before any post starts so that no callback compares against a partial total;
            // purchases with other skus are neither counted nor posted.
            purchaseCount = 0;
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals("test_1")
                        || purchase.getSku().equals("test_2")) {
                    purchaseCount++;
                }

            }
            completedCount = 0;
            for (final Purchase purchase : purchases
            ) {
                Trace.logDebug("BillingManager : " + purchase.toString());
                int purchaseToType = -1;
                switch (purchase.getSku()) {
                    case "test_1":
                        purchaseToType = 0;
                        break;
                    case "test_2":
                        purchaseToType = 1;
                        break;
                    default:
                        break;
                }
                switch (purchaseToType) {
                    case 0:
                        if (purchase.isAutoRenewing())
                            renewFlag = 1;

                        purchaseType = 1;
                        postReceipt.clone().setReceiptData(purchase.getPurchaseToken())
                                .setReceiptType(1).execute(
                                b -> {
                                    completedCount++;
                                    onAllPurchasesHandled();
                                },
                                ex -> {
                                    completedCount++;
                                    onAllPurchasesHandled();
                                }
                        );
                        break;
                    case 1:
                        if (purchase.isAutoRenewing())
                            renewFlag = 2;

                        purchaseType = 2;
                        postReceipt.clone().setReceiptData(purchase.getPurchaseToken())
                                .setReceiptType(2).execute(
                                b -> {
                                    completedCount++;
                                    onAllPurchasesHandled();
                                },
                                ex -> {
                                    completedCount++;
                                    onAllPurchasesHandled();
                                }
                        );
                        break;

                }


            }
        }

        /**
         * Only logs the error code; purchaseType and the tiles are left as they are.
         */
        @Override
        public void onPurchasesError(int i) {
            Log.d(className, " onPurchasesError :" + i);

        }

    }

    /**
     * The plan the user holds: 0 none, 1 monthly, 2 yearly. Written only inside UpdateListener,
     * and read by updatePurchase to decide whether to pass the other plan's sku.
     */
    private int purchaseType = 0;

}
