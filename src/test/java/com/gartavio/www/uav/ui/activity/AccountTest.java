package com.gartavio.www.uav.ui.activity;

import static com.gartavio.www.uav.ThisMachine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.ServerOnThisMachine;
import com.gartavio.www.uav.ThisMachine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.UnknownHostException;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.smssdk.SMSSDK;
import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Login, profile and session end, through the real screens, the SMS stand-in and the
 * account server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerOnThisMachine {
    private static final String PHONE = "13800138000";
    /**
     * Virtual time: nothing scheduled on this clock runs until the test calls triggerActions or
     * advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        Tap.openGate();
        // Cleared so a toast text repeated from an earlier test within ToastUtils's 2 s window
        // still shows.
        ThisMachine.freshToasts();
        // The code countdown ticks on Rx's computation scheduler; this clock drives it instead.
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
    }

    @After
    public void tearDown() {
        // The hooks are global, so without reset later tests would keep this clock; App.login is a
        // static flag the code-3 test leaves set.
        RxJavaHooks.reset();
        App.login = false;
    }

    /** Runs the countdown clock a second at a time, each tick reaching the button as in real time. */
    private void seconds(int count, final TextView button) throws Exception {
        // Each pass records the label, advances one second and waits for the label to change, so
        // every tick is seen on the main thread before the next one. A tick that leaves the label
        // unchanged fails after waitFor's 5 s.
        for (int i = 0; i < count; i++) {
            final String before = button.getText().toString();
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            assertTrue(ThisMachine.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !before.equals(button.getText().toString());
                }
            }));
        }
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("uav_setting", 0);
    }

    /**
     * Polls with peek, which leaves the intent queued, then takes it with getNextStartedActivity
     * so a later call sees the following start.
     */
    private static Intent next(final BaseActivity activity) throws Exception {
        assertTrue(ThisMachine.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        }));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void waitForText(final TextView view, final String text) throws Exception {
        assertTrue(view.getText().toString(), ThisMachine.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        }));
    }

    private static void waitForToast(final String text) throws Exception {
        assertTrue(ThisMachine.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        }));
    }

    /** Logs in on a fresh login screen and returns the screen it opens. */
    private static Intent logIn() throws Exception {
        // Asserts that the login screen finishes and returns the intent it started, for tests that
        // need a session.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etOfPhone.setText(PHONE);
        Tap.on(login.iBtnOfLogin);
        Intent next = next(login);
        assertTrue(login.isFinishing());
        return next;
    }

    @Test
    public void loginAsksForACodeCountsDownAndOpensTheProfileFirstThenTheControlScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etOfPhone.setText(" " + PHONE + " ");
        Tap.on(login.ivOfGetVerifyCode);
        // Runs only the actions already due, without moving the clock.
        clock.triggerActions();
        assertEquals("86 " + PHONE, SMSSDK.getLastRequest());
        assertFalse(login.ivOfGetVerifyCode.isClickable());
        waitForText(login.ivOfGetVerifyCode, "Resend(59)");
        // Worked count: the label shows Resend(59) after the trigger, 59 one-second ticks bring it
        // to Resend(0) with the button still disabled, and the 60th tick restores Get code and
        // clickability.
        seconds(59, login.ivOfGetVerifyCode);
        waitForText(login.ivOfGetVerifyCode, "Resend(0)");
        assertFalse(login.ivOfGetVerifyCode.isClickable());
        seconds(1, login.ivOfGetVerifyCode);
        waitForText(login.ivOfGetVerifyCode, "Get code");
        assertTrue(login.ivOfGetVerifyCode.isClickable());
        // A second request restarts the countdown from 59.
        Tap.on(login.ivOfGetVerifyCode);
        clock.triggerActions();
        waitForText(login.ivOfGetVerifyCode, "Resend(59)");

        // The code box is not read: the phone number logs in.
        Tap.on(login.iBtnOfLogin);
        Intent profile = next(login);
        // The first login on this device opens the profile with firstLogin set, finishes the login
        // screen and stores the login flag, the phone and a non-empty token.
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("firstLogin", false));
        assertTrue(login.isFinishing());
        assertTrue(prefs().getBoolean("app_login", false));
        assertEquals(PHONE, prefs().getString("app_phone", ""));
        assertFalse(prefs().getString("app_token", "").isEmpty());

        // Later logins on this device go to the control screen; a second click within 2 s is refused.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.etOfPhone.setText(PHONE);
        Tap.on(again.iBtnOfLogin);
        Tap.on(again.iBtnOfLogin);
        // The refusal toast is checked at once, before any waiting; the first tap still leads to
        // the control screen.
        assertEquals("Please don't tap so quickly", toast());
        assertEquals(ControlActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void theProfileLoadsAndSavesAndRefusesAnEmptyNickname() throws Exception {
        // Built from the login's intent, so firstLogin is set; editing waits until the latest
        // dialog the screen showed is closed.
        UserInfoActivity first = Robolectric.buildActivity(UserInfoActivity.class, logIn()).setup().get();
        assertTrue(ThisMachine.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        // A nickname of spaces only is refused just like an empty one.
        first.etOfUserName.setText("  ");
        Tap.on(first.iBtnOfEnsure);
        assertEquals("Enter a nickname", toast());
        assertFalse(first.isFinishing());

        first.etOfUserName.setText("Kite");
        first.etOfSign.setText("Up high");
        Tap.on(first.iBtnOfEnsure);
        // On a first login, saving goes on to the control screen and finishes the profile.
        assertEquals(ControlActivity.class.getName(), next(first).getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Opened again from the settings (no first login): the saved profile loads; skip just leaves.
        UserInfoActivity later = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Polled, because the profile arrives after setup returns.
        waitForText(later.etOfUserName, "Kite");
        assertEquals("Up high", later.etOfSign.getText().toString());
        Tap.on(later.iBtnOfSkip);
        assertTrue(later.isFinishing());
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "zh")
    public void aCode3ReplyWhileLoggedInEndsTheSessionAndTheNextStartAsksForLogin() throws Exception {
        // A stored login whose token the server never issued, which it answers with code 3.
        prefs().edit().putBoolean("app_login", true).putString("app_phone", PHONE)
                .putString("app_token", "expired").commit();
        // Reread after the direct preference edit; otherwise AppSettings would keep the values it
        // already held.
        ThisMachine.pointSettingsHere();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Under zh App.login reads true here; in the default-locale test below it stays false.
        assertTrue(App.login);
        assertEquals(LoginActivity.class.getName(), next(profile).getComponent().getClassName());
        assertEquals("login expired", toast());
        assertTrue(profile.isFinishing());
        assertFalse(prefs().getBoolean("app_login", true));
        // Read with a default of null, so the empty string shows the token was overwritten, not
        // removed.
        assertEquals("", prefs().getString("app_token", null));

        ThisMachine.pointSettingsHere();
        StartActivity2 splash = Robolectric.buildActivity(StartActivity2.class).setup().get();
        // 2100 ms of looper time is enough for the splash to start its next screen, which is login
        // now that the stored login is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheChineseLocaleRepliesOnlyShowTheServerInfo() throws Exception {
        // A refused login shows the server's reason and stores nothing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapped with the phone field empty: the server's refusal text becomes the toast.
        Tap.on(login.iBtnOfLogin);
        waitForToast("phone number required");
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("app_login", false));

        // Code 3 outside the login regions: the info shows, the stored login stays.
        prefs().edit().putBoolean("app_login", true).putString("app_phone", PHONE)
                .putString("app_token", "expired").commit();
        ThisMachine.pointSettingsHere();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Outside zh App.login stays false, and the screen stays open with nothing started.
        assertFalse(App.login);
        waitForToast("login expired");
        assertFalse(profile.isFinishing());
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertTrue(prefs().getBoolean("app_login", false));
    }

    @Test
    public void aFailedCodeRequestGivesTheButtonBackAndShowsWhy() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etOfPhone.setText(PHONE);
        Tap.on(login.ivOfGetVerifyCode);
        clock.triggerActions();
        waitForText(login.ivOfGetVerifyCode, "Resend(59)");
        // The callback is built on this screen and given events directly, in place of the SMS
        // SDK's own call.
        LoginSmsCallback sms = new LoginSmsCallback(login);

        // An UnknownHostException shows Network error and gives the button back at once.
        sms.afterEvent(2, 0, new UnknownHostException("sms.example"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Network error", toast());
        assertEquals("Get code", login.ivOfGetVerifyCode.getText().toString());
        assertTrue(login.ivOfGetVerifyCode.isClickable());
        // Five more virtual seconds leave the label unchanged, so the countdown was stopped, not
        // just relabeled.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Get code", login.ivOfGetVerifyCode.getText().toString());

        // A Throwable whose message is JSON has its detail field shown as the toast.
        sms.afterEvent(2, 0, new Throwable("{\"status\":477,\"detail\":\"Too many requests today\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Too many requests today", toast());
    }
}
