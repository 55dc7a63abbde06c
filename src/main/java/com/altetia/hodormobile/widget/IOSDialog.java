/*
 * Dialog fragment that lets callers swap its layout and inject a content view through fragment
 * arguments. onCreateView picks the root layout, then onViewCreated fills the content_panel area
 * with either a view set earlier or a layout named in the arguments. The nested Builder returns
 * this subclass so the inherited builder setup applies to it.
 */
package com.altetia.hodormobile.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altetia.hodormobile.AlertDialogFragment;
import com.altetia.hodormobile.R;

public class IOSDialog extends AlertDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must have been set before the view is created, because containsKey is called
        // on them directly.
        Bundle args = getArguments();
        int layoutId = R.layout.ios_dialog;
        // Without a "layout_id" argument the default ios_dialog layout is used.
        if (args.containsKey("layout_id")) {
            layoutId = args.getInt("layout_id");
        }

        return inflater.inflate(layoutId, container);
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        Bundle args = getArguments();
        super.onViewCreated(v, savedInstanceState);
        // An already set custom view takes precedence over the "coustom_layout_id" argument.
        if (getCustomView() != null || args.containsKey("coustom_layout_id")) {
            ViewGroup contentPanel = (ViewGroup) v.findViewById(R.id.content_panel);
            contentPanel.setVisibility(View.VISIBLE);
            // The panel is cleared first, so only the injected view remains inside it.
            contentPanel.removeAllViews();
            if (getCustomView() != null) {
                contentPanel.addView(getCustomView());
            } else {
                // With attachToRoot true, inflate returns contentPanel itself, so the panel
                // becomes the stored custom view.
                setCustomView(getLayoutInflater().inflate(args.getInt("coustom_layout_id"), contentPanel, true));
            }
        }
    }

    public static class Builder extends AlertDialogFragment.Builder {
        @Override
        public AlertDialogFragment create() {
            IOSDialog dialog = new IOSDialog();
            // The inherited initDialog receives the IOSDialog instance, so the builder's settings
            // apply to this subclass.
            initDialog(dialog);
            return dialog;
        }
    }
}
