package com.altetia.hodormobile.push;

import android.app.Activity;
import android.content.Context;

import com.altetia.hodormobile.StandIns;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.WebServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The channel rule: on any channel but googleplay the app registers with XG (Xiaomi's through it) and sends
 * XG's token. The channel is changed for this class only, before its app's Application is created (a class rule runs
 * before Robolectric builds the app for each test) and put back after it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushChannelRuleTest {

    @ClassRule
    public static final ExternalResource OTHER_CHANNEL = new ExternalResource() {
        private String saved;

        @Override
        protected void before() {
            saved = System.getProperty("hodor.channel");
            System.setProperty("hodor.channel", saved.replace("\"channel\":\"googleplay\"", "\"channel\":\"china\""));
        }

        @Override
        protected void after() {
            System.setProperty("hodor.channel", saved);
        }
    };

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    @Test
    public void otherChannelSendsXgTokenToServer() throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        assertNotNull(home);
        WebServerStandIn.Account account = StandIns.server().accounts.get(StandIns.DEMO_EMAIL);
        assertTrue(StandIns.waitUntil(() -> !account.pushTokens.isEmpty(), 10000));

        String xgToken = home.getApplicationContext().getSharedPreferences("xg_push", Context.MODE_PRIVATE).getString("token", null);
        assertNotNull(xgToken);
        assertEquals(1, account.pushTokens.size());
        assertTrue(account.pushTokens.containsValue(xgToken));
    }
}
