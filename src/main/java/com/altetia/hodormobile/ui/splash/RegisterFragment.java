/*
 * Registration screen: as the user types, the input listener enables the register button only for
 * an acceptable password and records whether the confirmation matches. clickRegister checks that
 * record before calling SignUpWithUsername. On success it stores the username under "account" in
 * the "setting" preferences, posts EventRegisterSuccess so the login screen refills its field, and
 * goes back. The privacy text gets two clickable spans that open the terms and privacy pages in
 * WebViewFragment.
 */
package com.altetia.hodormobile.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.adapter.HttpException;
import com.altetia.hodormobile.data.internal.util.OSUtils;
import com.altetia.hodormobile.domain.interactor.account.SignUpWithUsername;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventRegisterSuccess;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;
import com.altetia.hodormobile.util.AntiShake;
import com.altetia.hodormobile.util.Utils;
import com.altetia.hodormobile.widget.AccountInputView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseFragment {

    @Inject
    SignUpWithUsername signUpWithUsername;

    AccountInputView viewAccountInput;
    Button btnRegister;
    TextView tvPrivacyPolicys;

    /**
     * Updated on every text change and read by clickRegister. It is boxed, but it starts as false
     * and is only ever assigned a boolean, so unboxing it there never meets null.
     */
    Boolean passwordsMatch = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_register;
    }

    @Override
    protected int getTitleRes() {
        return R.string.account_registration;
    }

    @Override
    public boolean isBackButtonVisible() {
        return true;
    }

    /**
     * Finds each phrase in the string resource text and spans exactly its characters: 16 is the
     * length of "Terms of Service" and 15 the length of "Privacy Policys", so each span ends right
     * after its phrase.
     */
    private SpannableString buildClickableTerms(String fullTxt) {
        View.OnClickListener termsOfServiceListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Trace.logDebug("Terms of Service");
                // Both listeners open WebViewFragment with the page address in the "url" extra.
                Intent intent = new Intent(getContext(), WebViewFragment.class);
                intent.putExtra("url", "http://www.camera-vendor.example/TermsofuseEN.html?page=app");
                startFragment(intent);
                // Only the terms listener also shows a short toast.
                Toast.makeText(getContext(), "Terms of Service", Toast.LENGTH_SHORT).show();
            }
        };
        View.OnClickListener privacyPolicysListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Trace.logDebug("Privacy Policys");
                Intent intent = new Intent(getContext(), WebViewFragment.class);
                intent.putExtra("url", "http://www.camera-vendor.example/PrivacyEN.html?page=app");
                startFragment(intent);
            }
        };
        SpannableString spannableString = new SpannableString(fullTxt);
        int indexOfS = fullTxt.indexOf("Terms of Service");
        int indexOfP = fullTxt.indexOf("Privacy Policys");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of a phrase out of its span.
        spannableString.setSpan(new Clickable(termsOfServiceListener), indexOfS, indexOfS + 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new Clickable(privacyPolicysListener), indexOfP, indexOfP + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    protected void pressBack() {
        // Hides the keyboard tied to the input view's window before the usual back handling;
        // clickRegister's success path also leaves through here.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(viewAccountInput.getWindowToken(), 0);
        }
        super.pressBack();
    }

    void clickRegister(View view) {
        // Returns early when AntiShake reports a repeat click on the same view id, on top of the
        // debouncing in the binding's listener.
        if (AntiShake.isRepeatClick(view.getId()))
            return;
        // A mismatched confirmation never starts a sign-up and only shows password_not_confirm.
        if (passwordsMatch) {
            signUpWithUsername.setEmail(viewAccountInput.getPassword())
                    .setPassword(viewAccountInput.getUsername())
                    .execute(result -> {
                        // The username is saved before the event is posted, so LoginFragment's
                        // handler reads the new value from preferences.
                        getContext().getApplicationContext()
                                .getSharedPreferences("setting", Context.MODE_PRIVATE)
                                .edit()
                                .putString("account", viewAccountInput.getUsername())
                                .apply();

                        EventBus.getDefault().post(new EventRegisterSuccess());
                        pressBack();

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // Only an HttpException whose error body says "email has exists" or
                            // carries code -1 produces a message; any other failure ends without
                            // one.
                            if (e instanceof HttpException) {
                                HttpException e1 = (HttpException) e;
                                Trace.logDebug(e1.getErrorBody().toString());
                                if ("email has exists".equals(e1.getErrorBody().getError_description()) || e1.getErrorBody().getCode() == -1) {
                                    Toast.makeText(getContext(), R.string.account_exist, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        } else {
            Toast.makeText(getContext(), R.string.password_not_confirm, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * ClickableSpan that forwards clicks to a plain View.OnClickListener and ignores them when the
     * listener is null.
     */
    class Clickable extends ClickableSpan {

        private final View.OnClickListener clickListener;

        public Clickable(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base implementation is not called, so the phrase keeps the surrounding text
            // color and only gains an underline.
            ds.setUnderlineText(true);
        }
    }

    @Override
    public void onViewCreated(View contentView, Bundle bundle) {
        super.onViewCreated(contentView, bundle);
        contentContainer.setBackgroundResource(R.color.c_white);
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
                }
            }
        });
        viewAccountInput.setInputTextChangeListenerListener(new AccountInputView.InputTextChangeListener() {
            @Override
            public void onInputChanged(String password, String confirmPassword, String username) {
                // Password must be 6 to 18 characters long with a strength above 1
                if (TextUtils.isEmpty(password) ||
                        TextUtils.isEmpty(username) ||
                        password.length() <= 5 ||
                        password.length() >= 19 ||
                        Utils.getPasswordStrength(password) <= 1) {
                    // For example, "abc123" passes only if Utils.getPasswordStrength rates it
                    // above 1, while a 19-character password is rejected whatever its strength.
                    btnRegister.setEnabled(false);
                } else {
                    btnRegister.setEnabled(true);
                }
                // Computed even while the button is disabled, so the flag reflects the latest
                // pair: "abc123" against "abc124" gives false.
                passwordsMatch = confirmPassword.equals(password);
            }
        });
        // When OSUtils.isSpecialRom() reports true, the privacy text stays as plain layout text
        // with no clickable spans.
        if (!OSUtils.isSpecialRom()) {
            // A transparent highlight hides the colored box shown while a span is pressed;
            // LinkMovementMethod is what lets the spans receive clicks.
            tvPrivacyPolicys.setHighlightColor(getResources().getColor(android.R.color.transparent));
            tvPrivacyPolicys.setText(buildClickableTerms(getString(R.string.privacy_policys)));
            tvPrivacyPolicys.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
