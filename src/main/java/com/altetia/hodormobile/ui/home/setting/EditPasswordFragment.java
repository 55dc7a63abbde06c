/*
 * Requests a password reset email. When the view is created, the account's name is fetched and
 * shown in the email field. A reset click sends that field's current text to ResetPassword. On
 * success it hides the form and the button and shows the success panel with the address that was
 * used. View fields are filled by a separate binding class.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.ResetPassword;

import javax.inject.Inject;

/**
 * 设置界面，重设密码界面
 */


public class EditPasswordFragment extends BaseFragment {

    TextView editEmail;
    Button btnGetResetUrl;
    TextView tv1;
    LinearLayout llP;
    TextView successEmail;
    LinearLayout success;
    @Inject
    ResetPassword resetPasswordUseCase;

    @Inject
    GetAccountInfo getAccountInfoUseCase;

    void clickReset() {

        // The field text is sent as it stands. The success callback reads the field again, so the
        // panel shows the same address that was submitted.
        resetPasswordUseCase.setEmail(editEmail.getText().toString())
                .execute(
                        ignored -> {
                            // Swapping visibility turns the form into a confirmation view. With
                            // the button hidden, another request cannot be started from this
                            // screen.
                            success.setVisibility(View.VISIBLE);
                            llP.setVisibility(View.GONE);
                            btnGetResetUrl.setVisibility(View.GONE);
                            successEmail.setText(editEmail.getText().toString());
                        }
                );
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_edit_password;
    }

    @Override
    protected int getTitleRes() {
        return R.string.edit_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The account name fills the email field, and clickReset sends that value.
        getAccountInfoUseCase.execute(
                account -> {
                    editEmail.setText(account.getName());
                }
        );
    }
}
