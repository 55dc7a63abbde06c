/*
 * Reaches the app's own AccountService, UserService and WebService by reflection, through the
 * interactors its screens hold, and calls them directly against StandIns.server(). field returns
 * the first field assignable to a type, walking up the class chain, so two nested calls go from a
 * screen to an interactor to a service. The refresh test lets a two-second session lapse, fires
 * six calls from six threads, and checks the token requests and the order of calls the server
 * recorded. The error test registers a TokenErrors subscriber on the default EventBus and uses
 * refusal to pull the HttpException out of each failed call.
 */
package com.altetia.hodormobile.account;

import android.app.Activity;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.data.adapter.HttpException;
import com.altetia.hodormobile.data.adapter.TokenErrorEvent;
import com.altetia.hodormobile.data.internal.model.account.RegisterRequestBody;
import com.altetia.hodormobile.data.internal.web.WebService;
import com.altetia.hodormobile.domain.service.AccountService;
import com.altetia.hodormobile.domain.service.UserService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules the account jobs rest on: token expiry and the one refresh under the session lock, the
 * session gate in front of every UserService call, and how server errors reach the app. The services are the app's
 * own, taken from the screens the app injected.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    /** The first field of this type in the object or its superclasses. */
    private static <T> T field(Object owner, Class<T> type) throws IllegalAccessException {
        // Starts at the object's own class and moves up through each superclass, checking the
        // declared fields, private ones included. The first assignable match wins, so when a class
        // has two such fields, the order getDeclaredFields returns decides which one is used.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (type.isAssignableFrom(f.getType())) {
                    // Without setAccessible, reading a private field with f.get throws
                    // IllegalAccessException.
                    f.setAccessible(true);
                    return type.cast(f.get(owner));
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + owner);
    }

    /**
     * Counts the token grants the server has recorded so far; tests compare the count before and
     * after a step to see how many refreshes it caused.
     */
    private static long tokenRequests() {
        return StandIns.server().calls.stream().filter("POST /auth/token"::equals).count();
    }

    @Test
    public void expiredSessionIsRefreshedOnceWhileEveryCallWaitsForIt() throws Exception {
        // Logs in with a two-second expiry, then sets expiry back to an hour so the session
        // granted by the later refresh stays live for the rest of the test.
        StandIns.server().expiresIn = 2;
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        StandIns.server().expiresIn = 3600;
        AccountService accountService = field(field(home, com.altetia.hodormobile.domain.interactor.account.LoginOut.class), AccountService.class);
        UserService userService = field(field(home, com.altetia.hodormobile.domain.interactor.user.RestartHub.class), UserService.class);
        // Lets 2.2 s pass, beyond the two-second expiry, so the server holds no live session when
        // the calls start; the assert checks this.
        StandIns.waitUntil(() -> false, 2200);
        assertTrue(StandIns.server().liveSessions().isEmpty());
        long before = tokenRequests();
        // Calls recorded up to this point are cut off below, so the order checks see only what the
        // six calls caused.
        int apiCallsBefore = StandIns.server().calls.size();

        // Six threads run three checkSession and three getHubs(true) calls at once against the
        // expired session. If each call refreshed on its own, the server would see up to six token
        // requests.
        ExecutorService pool = Executors.newFixedThreadPool(6);
        List<Future<?>> results = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            results.add(pool.submit((Callable<Object>) () -> accountService.checkSession().blockingFirst()));
            results.add(pool.submit((Callable<Object>) () -> userService.getHubs(true).blockingFirst()));
        }
        for (Future<?> result : results) {
            // Each result must arrive within 20 s, so a call stuck waiting for the session lock
            // fails here by timeout.
            assertNotNull(result.get(20, TimeUnit.SECONDS));
        }
        pool.shutdown();

        // Exactly one token request was made, and it is the first call after the snapshot. Three
        // device-list requests follow it, and one live session is left.
        assertEquals("one refresh grant for all waiting calls", before + 1, tokenRequests());
        List<String> calls = new java.util.ArrayList<>(StandIns.server().calls);
        List<String> after = calls.subList(apiCallsBefore, calls.size());
        assertEquals("the refresh comes before every device call", "POST /auth/token", after.get(0));
        assertEquals(3, after.stream().filter("GET /api/devices"::equals).count());
        assertEquals(1, StandIns.server().liveSessions().size());
        // the lock is free again: a later check answers at once
        assertTrue(accountService.checkSession().timeout(5, TimeUnit.SECONDS).blockingFirst());
    }

    /**
     * Counts each TokenErrorEvent posted on the EventBus while it is registered. AtomicInteger is
     * used because the posting thread need not be the test thread.
     */
    public static class TokenErrors {
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void on(TokenErrorEvent event) {
            count.incrementAndGet();
        }
    }

    @Test
    public void serverErrorsArriveWithTheirBodyAndOnlyARefusedApiTokenPostsTokenError() throws Exception {
        Activity activity = com.altetia.hodormobile.AppRun.launch();
        assertTrue(StandIns.waitUntil(() -> StandIns.shown(activity, R.id.btn_login) != null, 10000));
        androidx.fragment.app.Fragment login = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.altetia.hodormobile.ui.splash.LoginFragment).findFirst().get();
        // Takes the AccountService from the LoginFragment's LoginWithUsername interactor, then the
        // WebService inside that service. The calls below therefore use the same instances as the
        // login screen.
        AccountService accountService = field(field(login, com.altetia.hodormobile.domain.interactor.account.LoginWithUsername.class), AccountService.class);
        WebService webService = field(accountService, WebService.class);
        TokenErrors tokenErrors = new TokenErrors();
        EventBus.getDefault().register(tokenErrors);
        try {
            // Registering the demo address again is refused with an error body whose code is -1
            // and whose description is checked word for word.
            HttpException exists = refusal(() -> webService.register(new RegisterRequestBody(StandIns.DEMO_EMAIL, "x1234567", null, null)).blockingFirst());
            assertEquals(-1, exists.getErrorBody().getCode());
            assertEquals("email has exists", exists.getErrorBody().getError_description());

            // A wrong password gives HTTP 400 and must post no TokenErrorEvent.
            HttpException wrongPassword = refusal(() -> accountService.login(StandIns.DEMO_EMAIL, "nope").blockingFirst());
            assertEquals(400, wrongPassword.code());
            assertEquals(0, tokenErrors.count.get());

            // Asking for the device list without a session gives 401, and this one refusal posts
            // exactly one TokenErrorEvent.
            HttpException noSession = refusal(() -> webService.getDeviceList().blockingFirst());
            assertEquals(401, noSession.code());
            assertEquals(1, tokenErrors.count.get());
        } finally {
            // Unregistering in finally takes the subscriber off the default EventBus even when an
            // assert fails, because that bus is static and outlives the test.
            EventBus.getDefault().unregister(tokenErrors);
        }
    }

    /**
     * Runs the call and returns the HttpException it fails with, whether thrown directly or
     * wrapped as the cause of a RuntimeException, as blocking RxJava calls may wrap errors. Any
     * other exception is rethrown, and a call that succeeds fails the test.
     */
    private static HttpException refusal(Runnable call) {
        try {
            call.run();
        } catch (HttpException e) {
            return e;
        } catch (RuntimeException e) {
            if (e.getCause() instanceof HttpException) {
                return (HttpException) e.getCause();
            }
            throw e;
        }
        fail("the server did not refuse");
        // Never reached, since fail throws; the method still needs a return.
        return null;
    }
}
