/*
 * Shows a dialog built from the ios_dialog layout. Builder gathers the content view, the
 * cancelable flag, the negative text and the callback, and initDialog hands them to a new
 * fragment: the text goes into the arguments bundle, the rest into fields. onCreateView then
 * places the custom view in the content panel, and onViewCreated shows or hides the negative
 * button depending on that text. The custom view has to be set before the fragment's view is
 * created, because onCreateView is the only place that reads it.
 */
package com.altetia.hodormobile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Dialog with a content panel (R.id.content_panel) that holds a custom view, and an optional
 * negative button (R.id.btn_negative) that reports DialogInterface.BUTTON_NEGATIVE to the callback
 * and dismisses. Built through Builder; the text of the negative button travels in the arguments.
 */
public class AlertDialogFragment extends BaseDialogFragment {
    /**
     * Set by Builder.initDialog and read only in onCreateView; if it is null, the content panel
     * keeps whatever the layout defines.
     */
    private View customView;

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.ios_dialog, container, false);
        if (customView != null) {
            ((ViewGroup) view.findViewById(R.id.content_panel)).addView(customView);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView negativeButton = (TextView) view.findViewById(R.id.btn_negative);
        // A layout without this button needs no setup.
        if (negativeButton == null) {
            return;
        }
        // 0 stands for "no button": it is both the getInt default and the Builder's default, and 0
        // is never a valid resource id.
        final int negativeText = getArguments() == null ? 0 : getArguments().getInt("negative_text", 0);
        if (negativeText == 0) {
            // Hidden rather than left empty, so no blank button shows.
            negativeButton.setVisibility(View.GONE);
            return;
        }
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets BUTTON_NEGATIVE before dismiss runs.
                notifyResult(DialogInterface.BUTTON_NEGATIVE);
                dismiss();
            }
        });
    }

    public static class Builder {
        private View contentView;
        /**
         * Dialogs can be cancelled unless the caller turns this off.
         */
        private boolean cancelable = true;
        /**
         * String resource id; left at 0, the negative button is hidden.
         */
        private int negativeText;
        private BaseDialogFragmentCallback callback;

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNegativeText(int negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * Same as setNegativeText.
         */
        public Builder setCancelText(int cancelText) {
            return setNegativeText(cancelText);
        }

        public Builder setCallback(BaseDialogFragmentCallback callback) {
            this.callback = callback;
            return this;
        }

        public AlertDialogFragment create() {
            final AlertDialogFragment fragment = new AlertDialogFragment();
            initDialog(fragment);
            return fragment;
        }

        /**
         * Same as create.
         */
        public AlertDialogFragment build() {
            return create();
        }

        /**
         * Puts the negative text in a fresh arguments bundle, which replaces any earlier one, and
         * copies the other settings straight onto the fragment.
         */
        protected void initDialog(AlertDialogFragment fragment) {
            final Bundle args = new Bundle();
            args.putInt("negative_text", negativeText);
            fragment.setArguments(args);
            fragment.setCancelable(cancelable);
            fragment.setCustomView(contentView);
            fragment.setCallback(callback);
        }

        /**
         * Gives an already constructed fragment this builder's settings.
         */
        protected void applyTo(AlertDialogFragment fragment) {
            initDialog(fragment);
        }
    }
}
