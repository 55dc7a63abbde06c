// Stand-in for Tencent XG push (com.tencent.android.tpush), which no registry serves: only the members the app calls.
package com.tencent.android.tpush;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/**
 * Look of the notifications the push service shows by itself.
 */
public abstract class XGPushNotificationBuilder {
    protected int smallIcon;
    protected Bitmap largeIcon;
    protected int defaults;
    protected PendingIntent contentIntent;

    public XGPushNotificationBuilder setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public XGPushNotificationBuilder setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public XGPushNotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public XGPushNotificationBuilder setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }
}
