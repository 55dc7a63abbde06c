/*
 * Base dialog fragment that gives its dialog a window animation style and reports start, result,
 * cancel and dismiss to an optional callback set by a subclass. The dialogId survives recreation
 * through the saved state, but the callback does not and stays null until setCallback runs again.
 * setTargetFragment is shut off.
 */
package com.altetia.hodormobile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class BaseDialogFragment extends DialogFragment {

    BaseDialogFragmentCallback callback;
    /**
     * -1 means unset. It is written to saved state only when set, and it stays -1 when the key is
     * missing on restore.
     */
    private int dialogId = -1;

    private BaseDialogFragmentCallback getCallback() {
        return callback;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Set on the window attributes before the dialog is shown, so opening and closing use this
        // animation.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
        return dialog;
    }

    /**
     * Notify the callback of the dialog result.
     */
    protected void notifyResult(int resultCode) {
        BaseDialogFragmentCallback callback = getCallback();
        if (callback != null) {
            callback.onDialogResult(this, resultCode);
        }
    }

    /**
     * A cancelled dialog is dismissed as well, so the callback gets onDialogCancelled and then
     * onDialogDismissed.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        BaseDialogFragmentCallback callback = getCallback();
        if (callback != null) {
            callback.onDialogCancelled(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dialogId = savedInstanceState.getInt("app:dialogId", dialogId);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        getTargetFragment();

        BaseDialogFragmentCallback callback = getCallback();
        if (callback != null) {
            callback.onDialogDismissed(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (dialogId != -1) {
            outState.putInt("app:dialogId", dialogId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseDialogFragmentCallback callback = getCallback();
        if (callback != null) {
            callback.onDialogStarted(this);
        }
    }

    /**
     * Not kept in saved state, so it must be set again after recreation or no events are reported.
     */
    protected void setCallback(BaseDialogFragmentCallback callback) {
        this.callback = callback;
    }

    // Prevent usage of #setTargetFragment.
    @Deprecated
    @Override
    public final void setTargetFragment(Fragment fragment, int requestCode) {
        //do nothing
    }
}
