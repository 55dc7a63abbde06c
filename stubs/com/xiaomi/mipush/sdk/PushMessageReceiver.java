// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk), which no registry serves: only the members the app calls.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's MiPush receiver. The push service (here: XG's stand-in when it registers, or a test) delivers
 * results and messages as broadcasts of {@link #ACTION_RECEIVE_MESSAGE} to the receiver the manifest declares, which
 * hands them to these callbacks: with "command" (and "arguments", "result_code") → onReceiveRegisterResult for
 * "register", else onCommandResult; otherwise a pass-through message with "title", "content", "topic", "alias",
 * "user_account" → onReceivePassThroughMessage.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String command = intent.getStringExtra("command");
        if (command != null) {
            java.util.List<String> arguments = intent.getStringArrayListExtra("arguments");
            MiPushCommandMessage message = new MiPushCommandMessage(command, arguments, intent.getLongExtra("result_code", 0));
            if ("register".equals(command)) {
                onReceiveRegisterResult(context, message);
            } else {
                onCommandResult(context, message);
            }
        } else {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra("title"),
                    intent.getStringExtra("content"), intent.getStringExtra("topic"),
                    intent.getStringExtra("alias"), intent.getStringExtra("user_account")));
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
