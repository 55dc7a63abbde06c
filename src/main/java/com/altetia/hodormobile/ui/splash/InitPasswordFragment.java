/*
 * Lets the user ask for a password reset by email. The view binding fills the view fields and
 * routes the button to clickGetResetUrl, which runs the injected ResetPassword with the typed
 * address. On success the form is swapped for a panel that echoes that address.
 */
package com.altetia.hodormobile.ui.splash;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.ResetPassword;

import javax.inject.Inject;

public class InitPasswordFragment extends BaseFragment {


    /**
     * Package-private so the view binding in this package can assign it, and unbind sets it back
     * to null.
     */
    EditText editEmail;
    Button btnGetResetUrl;

    TextView successEmail;
    LinearLayout success;

    @Inject
    ResetPassword resetPassword;

    @Override
    protected int getTitleRes() {
        return R.string.get_back_password;
    }

    /**
     * Reads editEmail after hiding it; hiding keeps the text, so the panel shows the address that
     * was just submitted.
     */
    private void showResetLinkSent() {
        editEmail.setVisibility(View.GONE);
        btnGetResetUrl.setVisibility(View.GONE);
        successEmail.setText(editEmail.getText().toString());
        success.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_init_password;
    }

    /**
     * The progress dialog is dismissed on both paths. A failure shows an error message and leaves the
     * form as it was.
     */
    void clickGetResetUrl() {
        showProgressDialog();
        resetPassword.setEmail(editEmail.getText().toString()).execute(
                result -> {
                    dismissProgressDialog();
                    showResetLinkSent();
                }, e -> {
                    dismissProgressDialog();
                    Toast.makeText(editEmail.getContext(), R.string.something_error, Toast.LENGTH_SHORT).show();
                }
        );
    }
}
