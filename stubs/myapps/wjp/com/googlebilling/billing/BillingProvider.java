// Stand-in for the app maker's billing wrapper (myapps.wjp.com.googlebilling.billing), which no registry serves; written from the app's calls. Billing answers unpaid.
package myapps.wjp.com.googlebilling.billing;

/**
 * Marks a screen that owns a BillingManager; it declares no members.
 */
public interface BillingProvider {
}
