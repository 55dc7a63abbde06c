/*
 * Binds AccountInputView to its layout: the constructor looks up each required child of source by
 * id, assigns it to the view's fields and wires both visibility toggles to setPasswordVisibility
 * through debouncing listeners. unbind reverses every assignment and listener and may run only
 * once, since the cleared target marks the binding as spent.
 */
package com.altetia.hodormobile.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

public class AccountInputView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AccountInputView target;

    /**
     * Kept so unbind can detach the click listener installed on it.
     */
    private View confirmPasswordVisibilityView;

    private View passwordVisibilityView;

    @UiThread
    public AccountInputView_ViewBinding(final AccountInputView target, View source) {
        this.target = target;

        View view;
        // A missing view or wrong type throws, and the description string names the field in that
        // error.
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        view = Utils.findRequiredView(source, R.id.confirm_password_visibility, "method 'setPasswordVisibility'");
        confirmPasswordVisibilityView = view;
        // The debouncing listener drops repeated clicks arriving in quick succession, so one tap
        // toggles visibility once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so setPasswordVisibility can tell which field's toggle
                // was pressed by its id.
                target.setPasswordVisibility(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.password_visibility, "method 'setPasswordVisibility'");
        passwordVisibilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setPasswordVisibility(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountInputView target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.password = null;
        target.confirmPassword = null;
        target.account = null;
        target.ll2 = null;
        target.line2 = null;
        target.ll3 = null;
        target.line3 = null;
        target.ll4 = null;
        target.line4 = null;

        // Detaching the listeners stops clicks from reaching the unbound view.
        confirmPasswordVisibilityView.setOnClickListener(null);
        confirmPasswordVisibilityView = null;
        passwordVisibilityView.setOnClickListener(null);
        passwordVisibilityView = null;
    }
}
