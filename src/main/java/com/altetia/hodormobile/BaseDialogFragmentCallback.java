/*
 * Receives a BaseDialogFragment's start, result, cancel and dismiss events, each along with the
 * dialog that raised it.
 */
package com.altetia.hodormobile;

public interface BaseDialogFragmentCallback {
    void onDialogStarted(BaseDialogFragment dialog);

    void onDialogResult(BaseDialogFragment dialog, int resultCode);

    void onDialogCancelled(BaseDialogFragment dialog);

    void onDialogDismissed(BaseDialogFragment dialog);
}
