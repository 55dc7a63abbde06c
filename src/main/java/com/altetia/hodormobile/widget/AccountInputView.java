/*
 * Compound view with account, password and confirm-password fields for login or registration, the
 * mode taken from the first styleable attribute. ButterKnife fills the field references during
 * construction, so every use of them must come after bind. Each field gets a clear button and, for
 * the password fields, a visibility toggle; a TextWatcher shows the clear button while the field
 * has text and focus, strips disallowed characters from password fields, and sends all three
 * values to the listener on every change. Losing focus hides all views attached to a field.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.altetia.hodormobile.R;

public class AccountInputView extends ConstraintLayout {
    /**
     * Read from attribute index 0 and fixed after construction; it changes hints, clear-button
     * behaviour and toggle display.
     */
    boolean registerMode;
    public EditText password;
    EditText confirmPassword;
    public EditText account;
    LinearLayout ll2;
    View line2;
    LinearLayout ll3;
    View line3;
    LinearLayout ll4;
    View line4;
    /**
     * May stay null; notifyInputChanged checks it before each call.
     */
    InputTextChangeListener inputTextChangeListener;


    public interface InputTextChangeListener {
        void onInputChanged(String passwd, String confirmPassword, String account);
    }

    public AccountInputView(Context context) {
        this(context, null);
    }

    public AccountInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_account_input, this);
        // Assigns password, confirmPassword and account and installs the toggle click handlers;
        // those fields are null before this line.
        ButterKnife.bind(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AccountInputView);
        registerMode = ta.getBoolean(0, false);
        // ll4 and line4 show only in register mode; the toggle views are then hidden again by
        // bindInputField until the field gains focus.
        findViewById(R.id.ll4).setVisibility(registerMode ? VISIBLE : GONE);
        findViewById(R.id.line4).setVisibility(registerMode ? VISIBLE : GONE);
        findViewById(R.id.password_visibility).setVisibility(registerMode ? GONE : VISIBLE);
        findViewById(R.id.confirm_password_visibility).setVisibility(!registerMode ? VISIBLE : GONE);
        // The account field uses passwordZone false, so its text is not filtered and clearing it
        // in login mode also clears the password.
        bindInputField(account, false, findViewById(R.id.account_x));
        // The varargs overload marks this as a password field; the clear button is views[0] and
        // the toggle views[1].
        bindInputField(password, findViewById(R.id.password_x),findViewById(R.id.password_visibility));
        bindInputField(confirmPassword, findViewById(R.id.confirm_password_x),findViewById(R.id.confirm_password_visibility));
        if (registerMode) {
            password.setHint(R.string.password_register_hint);
            confirmPassword.setHint(R.string.password_register_confirm_hint);
        } else {
            password.setHint(R.string.password_login_hint);
        }
        account.setHint(R.string.accunt_hint);
        // Recycled only after every attribute has been read.
        ta.recycle();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Called from each field's afterTextChanged, so the listener gets all three current values
     * whichever field changed.
     */
    public void notifyInputChanged() {
        if (null != inputTextChangeListener) {
            inputTextChangeListener.onInputChanged(password.getText().toString(), confirmPassword.getText().toString(), account.getText().toString());
        }
    }

    public void setInputTextChangeListenerListener(InputTextChangeListener inputTextChangeListenerListener) {
        this.inputTextChangeListener = inputTextChangeListenerListener;
    }



    /**
     * Reached through the binding's click handler; the clicked toggle's id picks the field, and
     * its flipped selected state means plain text is shown.
     */
    void setPasswordVisibility(View password_visibility) {
        EditText editText = password;
        if (password_visibility.getId() == R.id.confirm_password_visibility) {
            editText = confirmPassword;
        }


        password_visibility.setSelected(!password_visibility.isSelected());
        applyTransformation(editText, password_visibility.isSelected());
    }

    /**
     * The selection is saved before and restored after swapping the transformation so the cursor
     * stays where the user left it.
     */
    private void applyTransformation(EditText view, boolean disable) {
        int selectionStart = view.getSelectionStart();
        int selectionEnd = view.getSelectionEnd();
        if (disable) {
            // HideReturnsTransformationMethod shows the characters as typed; the password method
            // masks them.
            view.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        } else {
            view.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        view.setSelection(selectionStart, selectionEnd);
    }

    public String getUsername() {
        return account.getText().toString();
    }

    public void setAccount(String accountS) {
        account.setText(accountS);
    }

    public String getPassword() {
        return password.getText().toString();
    }

    public void bindInputField(EditText editText, View... views) {
        bindInputField(editText, true, views);
    }

    /**
     * views must hold at least one view: views[0] is the clear button, and any later views show
     * only on focus and only in login mode.
     */
    public void bindInputField(EditText editText, boolean passwordZone, View... views) {

        String originInput = editText.getText().toString();
        for (View view : views) {
            view.setVisibility(View.GONE);
        }

        views[0].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the account in login mode also empties the password.
                if (!passwordZone && !registerMode) {
                    password.setText("");
                }
                editText.setText("");
                editText.requestFocusFromTouch();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only password fields are filtered; the account field accepts any characters.
                if (!passwordZone) {
                    return;
                }
                String temp = editText.getText().toString();
                // Keeps letters, digits and the listed ASCII and full-width punctuation, removes
                // everything else including spaces, then trims: "ab c" becomes "abc". The setText
                // call re-enters this method, but that pass finds nothing to strip and stops.
                String tem = temp.replaceAll("[^a-zA-Z0-9`~!@#$^&*()=\\-_|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“。，、？]", "").trim();
                if (!temp.equals(tem)) {
                    editText.setText(tem);
                    editText.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text and focus.
                if (s.length() > 0 && editText.isFocused()) {
                    views[0].setVisibility(View.VISIBLE);
                } else {
                    views[0].setVisibility(View.GONE);
                }
                notifyInputChanged();

            }


        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    String temp = editText.getText().toString();

                    // Extra views such as the toggle appear on focus only in login mode; in
                    // register mode they stay hidden.
                    if (views.length > 1 && !registerMode) {
                        for (int i = 1; i < views.length; i++) {
                            views[i].setVisibility(VISIBLE);
                        }
                    }

                    // The clear button follows whether the field already has text when focus
                    // arrives.
                    if (TextUtils.isEmpty(temp)) {
                        views[0].setVisibility(GONE);
                    } else {
                        views[0].setVisibility(VISIBLE);
                    }
                } else {
                    // Losing focus hides the clear button and any toggle.
                    for (View v : views) {
                        v.setVisibility(GONE);
                    }
                }
            }
        });
    }
}
