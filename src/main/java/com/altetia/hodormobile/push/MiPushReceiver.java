/*
 * Handles Xiaomi push callbacks by keeping the latest values they carry in instance fields: the
 * registration id, alias, topic, accept-time window, user account and message content. Command
 * results are matched by command name and stored only when the result code is 0. Notification and
 * pass-through messages record their content plus one of topic, alias or user account. Only
 * pass-through messages also post a local notification through NotificationUtils; the other two
 * just update fields, and arrived notifications are logged.
 */
package com.altetia.hodormobile.push;

import android.content.Context;
import android.text.TextUtils;

import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.util.NotificationUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {

    /**
     * These fields hold values reported by the callbacks and are not persisted, so they exist only
     * as long as this receiver instance.
     */
    private String mRegId;
    private long resultCode = -1;
    private String topic;
    private String content;
    private String userAccount;
    private String alias;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read defensively: a null or too-short list yields null instead of an
        // IndexOutOfBoundsException.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if ("register".equals(command)) {
            // Result code 0 marks success; after a failure, the previous registration id is kept.
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        }
        Trace.logDebug("MiPushReceiver   onNotificationMessageArrived   " + mRegId);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        // Command names are compared as exact strings, so an unknown command or one with a
        // non-zero result code leaves every field unchanged.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                // Unsetting also stores the alias argument, so alias holds the last alias acted
                // on, not necessarily one that is still set.
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                // The accept-time window arrives as two arguments, start then end, and each is
                // stored as the raw string.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        content = message.getContent();
        // Only the first non-empty value among topic, alias and user account is stored. For
        // example, a message with both a topic and an alias updates topic and leaves alias as it
        // was.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
        Trace.logDebug("MiPushReceiver   onNotificationMessageArrived"+content +topic  );
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        content = message.getContent();
        // Same precedence as for arrived notifications; a click records the content but logs
        // nothing.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
        Trace.logDebug("MiPushReceiver   " + content+ topic);
        // Pass-through messages are not shown by the push library, so the app posts one itself.
        NotificationUtils.showNotification(message.getTitle(), message.getContent(),context);

    }

}
