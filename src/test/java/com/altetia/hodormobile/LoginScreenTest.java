/*
 * Types values into the login form one field at a time and checks the button's enabled state after
 * each change, with nothing logged in beforehand, so the launcher ends up on the login form.
 */
package com.altetia.hodormobile;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From the launcher activity with no stored account, the login screen shows and gates its button. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void loginButtonWaitsForUsernameAndSixCharacterPassword() throws Exception {
        Activity activity = AppRun.launch();
        // One second of main-looper time lets the launcher's start-up work bring up the login
        // views before they are looked up.
        AppRun.settle(1000);
        TextView login = activity.findViewById(R.id.btn_login);
        EditText account = activity.findViewById(R.id.account);
        EditText password = activity.findViewById(R.id.password);
        assertTrue(login.isShown());
        assertFalse(login.isEnabled());

        account.setText("someone@example.com");
        // A non-empty account with a five-character password is one character short, so the button
        // stays off.
        password.setText("12345");
        assertFalse(login.isEnabled());

        password.setText("123456");
        assertTrue(login.isEnabled());

        // With a valid password, emptying the account turns the button off again, so both fields
        // count, not just the last one typed.
        account.setText("");
        assertFalse(login.isEnabled());
    }
}
