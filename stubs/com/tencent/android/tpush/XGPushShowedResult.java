// Stand-in for Tencent XG push (com.tencent.android.tpush), which no registry serves: only the members the app calls.
package com.tencent.android.tpush;

/**
 * A notification that was shown, by title and content.
 */
public class XGPushShowedResult {
    private final String title;
    private final String content;

    public XGPushShowedResult(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [title=" + title + ", content=" + content + "]";
    }
}
