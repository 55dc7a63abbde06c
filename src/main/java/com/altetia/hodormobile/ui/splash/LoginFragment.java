/*
 * Login screen: the user types a username and password, and the login button stays disabled until
 * both are filled and the password has at least six characters. clickLogin then runs
 * LoginWithUsername. On success the username is saved under "account" in the "setting" preferences
 * and home opens in a new task. The same key fills the username field when the view is created and
 * whenever an EventRegisterSuccess arrives, which RegisterFragment posts after saving a newly
 * registered name. Two other taps lead to the password-reset and registration screens.
 */
package com.altetia.hodormobile.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.LoginWithUsername;
import com.altetia.hodormobile.events.EventRegisterSuccess;
import com.altetia.hodormobile.util.ActivityNavigator;
import com.altetia.hodormobile.widget.AccountInputView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment {

    ImageView imageView;
    AccountInputView viewAccountInput;
    TextView tvForgetPassword;
    TextView btnLogin;
    @Inject
    LoginWithUsername loginWithUsername;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    private void navigateToInitPassword() {
        Intent intent = new Intent(getContext(), InitPasswordFragment.class);
        startFragment(intent);
    }

    private void navigateToRegister() {
        Intent intent = new Intent(getContext(), RegisterFragment.class);
        startFragment(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected int getTitleRes() {
        return R.string.account_registration;
    }

    /**
     * Reads the saved account name and falls back to an empty string when nothing has been saved
     * yet, for example on first launch.
     */
    public void fillSavedAccount() {
        viewAccountInput.setAccount(getContext().getApplicationContext()
                .getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getString("account", ""));
    }

    public void clickForgetPassword() {
        navigateToInitPassword();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * The username is read again inside the success callback, so whatever the field holds when the
     * result arrives is what gets saved.
     */
    void clickLogin() {
        showProgressDialog();
        loginWithUsername.setPassword(viewAccountInput.getPassword())
                .setUsername(viewAccountInput.getUsername())
                .execute(result -> {
                    // Saved before navigating so a later login screen can fill it in; apply
                    // updates the in-memory preferences at once and writes to disk in the
                    // background.
                    getContext().getApplicationContext()
                            .getSharedPreferences("setting", Context.MODE_PRIVATE)
                            .edit()
                            .putString("account", viewAccountInput.getUsername())
                            .apply();

                    dismissProgressDialog();
                    ActivityNavigator.navigateToHomeNewTask(getActivity());
                }, e -> {
                    // Every error, not only rejected credentials, ends here and shows the same
                    // message.
                    Toast.makeText(getContext(), R.string.account_or_password_error, Toast.LENGTH_SHORT).show();
                    dismissProgressDialog();
                });
    }

    public void clickRegister() {
        navigateToRegister();
    }

    /**
     * Delivered on the main thread because fillSavedAccount updates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccess(EventRegisterSuccess eventRegisterSuccess) {
        fillSavedAccount();
    }

    @Override
    public void onViewCreated(View contentView, Bundle bundle) {
        super.onViewCreated(contentView, bundle);
        fillSavedAccount();
        ((ViewGroup) contentContainer.getParent()).setBackgroundResource(R.color.c_white);
        contentContainer.setBackgroundResource(R.color.c_white);
        ((ViewGroup) contentContainer.getParent()).setFitsSystemWindows(true);
        // Tapping empty space in the content area hides the soft keyboard.
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
                }
            }
        });
        // Starts disabled; only the text listener below enables it.
        btnLogin.setEnabled(false);
        viewAccountInput.setInputTextChangeListenerListener(new AccountInputView.InputTextChangeListener() {
            @Override
            public void onInputChanged(String password, String confirmPassword, String username) {
                // Six characters is the minimum: "abc12" (5) keeps the button disabled and
                // "abc123" (6) enables it.
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(username) || password.length() <= 5 ) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
            }
        });
    }
}
