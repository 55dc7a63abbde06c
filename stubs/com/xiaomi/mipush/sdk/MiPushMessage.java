// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk), which no registry serves: only the members the app calls.
package com.xiaomi.mipush.sdk;

/**
 * A message delivered to the app, addressed by topic, alias or user account.
 */
public class MiPushMessage {
    private final String title;
    private final String content;
    private final String topic;
    private final String alias;
    private final String userAccount;

    public MiPushMessage(String title, String content, String topic, String alias, String userAccount) {
        this.title = title;
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.userAccount = userAccount;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
