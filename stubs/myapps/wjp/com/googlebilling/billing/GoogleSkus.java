// Stand-in for the app maker's billing wrapper (myapps.wjp.com.googlebilling.billing), which no registry serves; written from the app's calls. Billing answers unpaid.
package myapps.wjp.com.googlebilling.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * The product ids the app sells, by billing type: the monthly ("test_1") and yearly ("test_2")
 * subscriptions.
 */
public class GoogleSkus {
    public static List<String> getSkus(String billingType) {
        List<String> skus = new ArrayList<>();
        if ("subs".equals(billingType)) {
            skus.add("test_1");
            skus.add("test_2");
        }
        return skus;
    }
}
