// Stand-in for Tencent XG push (com.tencent.android.tpush), which no registry serves: only the members the app calls.
package com.tencent.android.tpush;

/**
 * The app's own notification look for the push service.
 */
public class XGCustomPushNotificationBuilder extends XGPushNotificationBuilder {
}
