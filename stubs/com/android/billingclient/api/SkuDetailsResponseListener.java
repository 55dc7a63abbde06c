// Stand-in for the Google Play Billing client 1.x types the app calls (com.android.billingclient.api); only billing 4.0+ is served, with another API. Called members only.
package com.android.billingclient.api;

import java.util.List;

/**
 * Answer to a product query: a response code (0 = OK) and the products found.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
