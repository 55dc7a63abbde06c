// Stand-in for the app maker's billing wrapper (myapps.wjp.com.googlebilling.billing), which no registry serves; written from the app's calls. Billing answers unpaid.
package myapps.wjp.com.googlebilling.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Talks to the store for one screen. The store can't be reached here, so this plays it: it offers
 * the products below, owns no purchase, and a purchase flow ends unpaid (USER_CANCELED). Only a
 * test's own call to ownPurchase makes the store report a purchase: queryPurchases then restores
 * it, and a purchase flow for its product reports it as bought. Callbacks arrive on the main
 * thread, after the call that caused them has returned.
 */
public class BillingManager {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    /**
     * Receives what the store reports.
     */
    public interface BillingUpdatesListener {
        void onBillingSetupFinished();

        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);

        void onPurchasesRestored(List<Purchase> purchases);

        void onPurchasesError(int responseCode);
    }

    private static final Map<String, String> offers = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    /**
     * Every purchase flow the store was asked for, in order, for a test to read: the product, and
     * " replacing " with the products it replaces when there are any.
     */
    public static final List<String> purchaseFlows = new ArrayList<>();

    static {
        offers.put("test_1", "{\"productId\":\"test_1\",\"type\":\"subs\",\"price\":\"$4.99\"}");
        offers.put("test_2", "{\"productId\":\"test_2\",\"type\":\"subs\",\"price\":\"$49.99\"}");
    }

    /**
     * The test's call: from now on the store reports this purchase as owned.
     */
    public static synchronized void ownPurchase(Purchase purchase) {
        owned.add(purchase);
    }

    /**
     * The store as it starts: no purchase owned, no flow asked for.
     */
    public static synchronized void reset() {
        owned.clear();
        purchaseFlows.clear();
    }

    private static synchronized List<Purchase> ownedPurchases(String sku) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (sku == null || sku.equals(purchase.getSku())) {
                purchases.add(purchase);
            }
        }
        return purchases;
    }

    private final Activity activity;
    private final BillingUpdatesListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingManager(Activity activity, final BillingUpdatesListener updatesListener) {
        this.activity = activity;
        this.listener = updatesListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished();
            }
        });
    }

    public void queryPurchases() {
        final List<Purchase> purchases = ownedPurchases(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesRestored(purchases);
            }
        });
    }

    public void querySkuDetailsAsync(String itemType, List<String> skuList, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : skuList) {
            String json = offers.get(sku);
            if (json == null) {
                continue;
            }
            try {
                SkuDetails skuDetails = new SkuDetails(json);
                if (itemType.equals(new org.json.JSONObject(json).optString("type"))) {
                    details.add(skuDetails);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(BILLING_RESPONSE_RESULT_OK, details);
            }
        });
    }

    public void initiatePurchaseFlow(String skuId, String billingType) {
        initiatePurchaseFlow(skuId, null, billingType);
    }

    public void initiatePurchaseFlow(final String skuId, ArrayList<String> oldSkus, String billingType) {
        synchronized (BillingManager.class) {
            purchaseFlows.add(oldSkus == null ? skuId : skuId + " replacing " + oldSkus);
        }
        final List<Purchase> bought = ownedPurchases(skuId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bought.isEmpty()) {
                    listener.onPurchasesError(BILLING_RESPONSE_RESULT_USER_CANCELED);
                } else {
                    listener.onPurchasesUpdated(bought);
                }
            }
        });
    }
}
