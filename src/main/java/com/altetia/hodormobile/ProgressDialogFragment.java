/*
 * A progress dialog built on AlertDialogFragment. It replaces the parent's content panel with a
 * spinner tinted in main_color and calls an optional listener from onStop. BaseFragment creates it
 * through the Builder and sets the listener before showing it.
 */
package com.altetia.hodormobile;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.altetia.hodormobile.domain.util.Trace;

public class ProgressDialogFragment extends AlertDialogFragment {
    /**
     * build applies the builder's settings to a ProgressDialogFragment instead of the parent type.
     */
    public static final class Builder extends AlertDialogFragment.Builder {


        @Override
        public ProgressDialogFragment build() {
            final ProgressDialogFragment fragment = new ProgressDialogFragment();
            applyTo(fragment);
            return fragment;
        }
    }

    /**
     * May be null, and BaseFragment can replace it while the dialog is showing.
     */
    BaseFragment.OnDismissProgressDialog dismissListener;

    public void setDismissListener(BaseFragment.OnDismissProgressDialog dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        final ViewGroup contentPanel = (ViewGroup) view.findViewById(R.id.content_panel);

        // Whatever the parent layout put in content_panel is cleared before the progress layout is
        // inflated.
        contentPanel.removeAllViews();
        inflater.inflate(R.layout.alert_dialog_progress, contentPanel);
        final ProgressBar progressBar = (ProgressBar) contentPanel.findViewById(R.id.progress);
        // MULTIPLY tints the indeterminate drawable with main_color.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.main_color), PorterDuff.Mode.MULTIPLY);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Trace.logDebug("ProgressDialogFragment  onDismiss(DialogInterface dialog)");
        super.onDismiss(dialog);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Trace.logDebug("ProgressDialogFragment  onHiddenChanged(boolean hidden):" + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        Trace.logDebug("ProgressDialogFragment  onStop()");
        super.onStop();
        // Fires on every onStop, not only on dismissal, so the listener also runs when the host
        // stops, for example when the app goes to the background.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
