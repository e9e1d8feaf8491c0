/*
 * Walks the app's startup chain under Robolectric. Each activity is built from the intent the
 * previous one recorded, rendered into a 360 by 640 bitmap and written out as a numbered PNG.
 * Splash either asks for consent with a result request, which is answered by clicking Start and
 * returning the consent screen's result, or starts the next screen after a delay that idling the
 * looper runs. follow then builds each activity in turn until one starts nothing, and the home
 * screen's settings button is clicked twice, with the looper pumped after each visit.
 */
package com.obvivex.onekeyclean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mitaren.policylib.UserAgreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import com.obvivex.onekeyclean.activity.SplashActivity;

/**
 * Starts the app the way a device does, with Robolectric as the host: `mvn -B test -Dtest=AppLauncher`.
 * It launches SplashActivity, follows every activity the app starts (consent, Start, home, then
 * settings twice), prints each screen's class and writes a screenshot of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppLauncher {
    /**
     * Numbers the screenshots in the order shown, so the file names sort in the order of the walk.
     */
    int screens = 0;

    @Test
    public void launch() throws Exception {
        Activity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ShadowActivity shadowSplash = shadowOf(splash);
        // Non-null only when splash asked for consent with a result request.
        ShadowActivity.IntentForResult consentRequest = shadowSplash.getNextStartedActivityForResult();
        Intent next;
        if (consentRequest != null) {
            shadowSplash.getNextStartedActivity(); // the same consent screen, already followed here
            Activity consent = show(Robolectric.buildActivity(UserAgreeActivity.class, consentRequest.intent).setup().get());
            System.out.println("clicking Start");
            consent.findViewById(R.id.start_btn).performClick();
            // Hands the consent screen's result code and data back to splash as if that screen had
            // closed, which lets splash start the next screen.
            shadowSplash.receiveResult(consentRequest.intent, shadowOf(consent).getResultCode(),
                    shadowOf(consent).getResultIntent());
            next = shadowSplash.getNextStartedActivity();
        } else {
            // Advances the main looper's clock by two seconds so a delayed start posted by splash
            // runs.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            next = shadowSplash.getNextStartedActivity();
        }
        Activity home = follow(next);
        // From home, settings as a user opens it: the first visit fetches the remote config (from
        // the server that -Dlauncher.server names), the second shows what it allows.
        for (int visit = 1; visit <= 2; visit++) {
            System.out.println("clicking Settings");
            home.findViewById(R.id.settings_Iv).performClick();
            follow(shadowOf(home).getNextStartedActivity());
            // 150 rounds of 20 ms, about 3 seconds of real time, let background work finish and
            // post its results to the main thread.
            for (int i = 0; i < 150; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
    }

    /** Shows the started activity and every one it starts in turn; returns the first. */
    Activity follow(Intent next) throws Exception {
        Activity first = null;
        while (next != null) {
            // The class is loaded from the intent's component name, so any screen the app starts
            // can be built.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = show(Robolectric.buildActivity(type, next).setup().get());
            // Keeps the first activity built, which the caller gets back to click on.
            first = first == null ? activity : first;
            next = shadowOf(activity).getNextStartedActivity();
        }
        return first;
    }

    Activity show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = 360, height = 640;
        // Exactly 360 by 640 pixels, matching the mdpi qualifier where one dp is one pixel.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw real pixels into the bitmap.
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + screens + ": " + activity.getClass().getName() + " -> " + file);
        return activity;
    }
}
