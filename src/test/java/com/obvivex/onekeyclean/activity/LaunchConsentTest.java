/*
 * Checks SplashActivity's consent gate. With no stored flag, it starts UserAgreeActivity for a
 * result, and the button clicked there decides whether isFirst is stored in config_policy and
 * whether MainActivity opens. launchAndAnswer relays the consent screen's result back to the
 * splash by hand. When the flag is already stored, the splash opens home after a delay, measured
 * by idling the main looper.
 */
package com.obvivex.onekeyclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mitaren.policylib.UserAgreeActivity;
import com.obvivex.onekeyclean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.policy.core.PolicyPrefs;

/** The first launch asks for consent, Start records it, Quit leaves, a later launch waits 2 s. */
@RunWith(RobolectricTestRunner.class)
public class LaunchConsentTest {

    @Before
    public void forgetCachedPreferences() {
        // PolicyPrefs holds its preferences in a static field; clearing it makes each test read
        // the current application's file.
        PolicyPrefs.preferences = null;
    }

    /** Starts the splash screen and answers its consent request by clicking the given button. */
    private Activity launchAndAnswer(int buttonId) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity shadowSplash = shadowOf(splash.get());
        // The consent screen must be started for a result, with request code 100.
        ShadowActivity.IntentForResult request = shadowSplash.getNextStartedActivityForResult();
        assertEquals(UserAgreeActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(100, request.requestCode);
        shadowSplash.getNextStartedActivity(); // the consent screen, kept apart from what follows

        UserAgreeActivity consent = Robolectric.buildActivity(UserAgreeActivity.class, request.intent).setup().get();
        consent.findViewById(buttonId).performClick();
        assertTrue(consent.isFinishing());
        ShadowActivity shadowConsent = shadowOf(consent);
        // The consent screen's own result code and intent are delivered back under the original
        // request, and the splash must finish whichever button was clicked.
        shadowSplash.receiveResult(request.intent, shadowConsent.getResultCode(), shadowConsent.getResultIntent());
        assertTrue(splash.get().isFinishing());
        return splash.get();
    }

    /**
     * Reads the flag with a default of false, so a missing key counts as no consent.
     */
    private boolean consentStored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config_policy", Context.MODE_PRIVATE)
                .getBoolean("isFirst", false);
    }

    @Test
    public void startRecordsConsentAndOpensHome() {
        Activity splash = launchAndAnswer(R.id.start_btn);
        assertTrue(consentStored());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quitLeavesWithoutConsentOrHome() {
        Activity splash = launchAndAnswer(R.id.quit);
        assertFalse(consentStored());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchOpensHomeAfterTwoSeconds() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config_policy", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadowSplash = shadowOf(splash);
        // Idling 1900 ms starts nothing; 200 ms more, 2100 ms in total, passes the 2 s delay, so
        // home must open and the splash must finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowSplash.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent home = shadowSplash.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
