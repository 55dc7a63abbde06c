/*
 * Screen for sending a feedback message plus a contact number through the injected SendFeedBack
 * use case. Layout and title come from the base-class hooks. clickSendMessage is called from the
 * view binding's click listener: it shows a progress dialog, sends both texts, and reports success
 * or failure with a toast. Going back first hides the soft keyboard.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.SendFeedBack;

import javax.inject.Inject;

public class FeedbackFragment extends BaseFragment {
    @Inject
    SendFeedBack sendFeedBack;
    TextView tvFeedbackTitle;
    EditText etFeedbackBody;
    TextView tvContactNumber;
    EditText etContactNumber;
    Button btnSendMessage;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected int getTitleRes() {
        return R.string.i_need_feedback;
    }

    @Override
    protected void pressBack() {
        // Hides the keyboard attached to the feedback body's window before the base class handles
        // back, so the keyboard does not stay open over the previous screen.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(etFeedbackBody.getWindowToken(), 0);
        }
        super.pressBack();
    }

    void clickSendMessage() {
        showProgressDialog();
        // Both fields are read as they stand, so empty inputs are sent as empty strings. The
        // progress dialog is dismissed on the success path and on the error path alike.
        sendFeedBack.setContact(etContactNumber.getText().toString()).setMessage(etFeedbackBody.getText().toString()).execute(s -> {
            Toast.makeText(getContext(), R.string.feedback_success, Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        }, Throwable -> {
            Toast.makeText(getContext(), R.string.feedback_fail, Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
