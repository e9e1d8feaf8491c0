/*
 * Drives each home-screen task end to end. A home button opens CheckGuideActivity with a type
 * extra, tapping the guide's text starts the task screen, and the task's end starts
 * ActionFinishActivity, whose shortcuts lead back into the other guides. throughGuide and
 * checkFinish cover the shared first and last legs, so each test only exercises its own task
 * screen in between. No intent is launched by itself: every hop is popped with
 * getNextStartedActivity and rebuilt with Robolectric.buildActivity, so each assertion runs on a
 * freshly set up activity. Timed behaviour is advanced by idling the main looper, and the speed
 * test instead polls with real sleeps until its label changes.
 */
package com.obvivex.onekeyclean.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.obvivex.onekeyclean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.cache.clean.MemoryCleanManager;
import app.clean.util.format.SystemServiceHelper;
import app.lock.Whitelist;

/** Each task from its home button through its guide to its finish screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTasksTest {
    /**
     * The Robolectric application that every helper uses for strings, the package manager and
     * system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registerTone() {
        // ShadowMediaPlayer only plays data sources it has media info for. Registering the raw
        // find_music resource with a 60000 ms duration lets the dust task's player report that it
        // is playing and looping.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.find_music), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private <T extends Activity> T start(Intent intent, Class<T> type) {
        // The target class is checked before building, so a wrong hop fails here with both class
        // names rather than later on a missing view. setup() runs create, start and resume and
        // makes the activity visible.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the home button, checks the guide it opens and taps the guide's text: what that starts. */
    private Intent throughGuide(int homeButton, String type, int title, int text) {
        // A fresh MainActivity on every call, so no started-intent queue is carried over from
        // earlier hops.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(homeButton).performClick();
        // getNextStartedActivity pops the oldest recorded intent, and its type extra is what the
        // guide screen is built from.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type, intent.getStringExtra("type"));
        CheckGuideActivity guide = start(intent, CheckGuideActivity.class);
        assertEquals(app.getString(title), guide.titleText.getText().toString());
        assertEquals(app.getString(text), guide.contentText.getText().toString());
        assertNotNull(guide.iconView.getDrawable());
        // Tapping the content text is the guide's go action; the guide must finish as it starts
        // the task, which the next line asserts.
        guide.contentText.performClick();
        assertTrue(guide.isFinishing());
        return shadowOf(guide).getNextStartedActivity();
    }

    /** The finish screen of a type: its message, the done task's shortcut hidden, the others open their guides. */
    private void checkFinish(Intent intent, String type, int message, int hiddenView) {
        assertEquals(type, intent.getStringExtra("type"));
        // Row i pairs a shortcut's container view with its clickable label and with the guide type
        // it must open at guides[i]: check to screen, shake dust to dust, speed to speed.
        int[][] shortcuts = {{R.id.checkView, R.id.checkScreenTv}, {R.id.shakeDustView, R.id.shakeDustTv},
                {R.id.speedView, R.id.speedTv}};
        String[] guides = {"screen", "dust", "speed"};
        for (int i = 0; i < 3; i++) {
            // A new finish activity is built every round because a shortcut click finishes the
            // previous one. The same intent is reused, so every round sees the same type and
            // message.
            ActionFinishActivity finish = start(intent, ActionFinishActivity.class);
            assertEquals(app.getString(message), finish.contentText.getText().toString());
            // The shortcut whose container id equals hiddenView belongs to the task just done,
            // e.g. R.id.checkView in the screen test. It must be GONE and its label is not
            // clicked.
            boolean done = shortcuts[i][0] == hiddenView;
            assertEquals(done ? View.GONE : View.VISIBLE, finish.findViewById(shortcuts[i][0]).getVisibility());
            if (!done) {
                // The click goes to the label, the second id of the pair, and must both open the
                // matching guide and finish this screen.
                finish.findViewById(shortcuts[i][1]).performClick();
                Intent next = shadowOf(finish).getNextStartedActivity();
                assertEquals(CheckGuideActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(guides[i], next.getStringExtra("type"));
                assertTrue(finish.isFinishing());
            }
        }
    }

    /**
     * Sends a down, one midpoint move and an up at a fixed y of 200, 10 ms apart, so the activity
     * sees a horizontal drag of toX - fromX pixels with no vertical part.
     */
    private void swipe(Activity activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void screenCheckShowsColourPagesAndFlingOnLastPageFinishes() {
        ScreenCheckActivity screen = start(throughGuide(R.id.screenCheckView, "screen", R.string.bad_dot_check,
                R.string.detect_now), ScreenCheckActivity.class);
        // Each click advances one page, and the expected background colours for pages 0 to 3 are
        // red, green, blue and black.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.BLACK};
        for (int page = 0; page < colors.length; page++) {
            assertEquals(page, screen.currentPage);
            assertEquals(colors[page], ((ColorDrawable) screen.pageView.getBackground()).getColor());
            screen.pageView.performClick();
        }
        // The fourth click, made on the last page, does not move past page 3; the page stays and
        // shows the finish hint instead.
        assertEquals(3, screen.currentPage);
        assertEquals(app.getString(R.string.screen_check_finish), screen.hintText.getText().toString());

        // The swipes probe the threshold at stepWidth. For example, with a stepWidth of 300, x is
        // 400 and the gestures run 400 to 101 (left, one pixel short), 100 to 400 (right, a full
        // step) and 400 to 100 (left, a full step). Only the last one may finish the screen.
        float x = screen.stepWidth + 100;
        swipe(screen, x, x - screen.stepWidth + 1);
        assertNull(shadowOf(screen).getNextStartedActivity());
        swipe(screen, x - screen.stepWidth, x);
        assertNull(shadowOf(screen).getNextStartedActivity());
        swipe(screen, x, x - screen.stepWidth);
        assertTrue(screen.isFinishing());
        Intent finish = shadowOf(screen).getNextStartedActivity();
        checkFinish(finish, "screen", R.string.detect_over, R.id.checkView);

        // Tapping the finish screen's message repeats the same task, so for the screen type it
        // starts ScreenCheckActivity directly rather than its guide.
        ActionFinishActivity again = start(finish, ActionFinishActivity.class);
        again.contentText.performClick();
        assertEquals(ScreenCheckActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dustCleanRingsAtFullVolumeFor13SecondsThenRestoresAndFinishes() {
        Intent intent = throughGuide(R.id.dustCleanView, "dust", R.string.shake_dust, R.string.clear_now);
        assertEquals(ShakeDustActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is built but not set up yet, so the volumes can be preset to 3 and 2
        // before the activity is created. The test then expects both streams at their maximum
        // while ringing and back at exactly 3 and 2 at the end.
        ActivityController<ShakeDustActivity> controller = Robolectric.buildActivity(ShakeDustActivity.class, intent);
        ShakeDustActivity dust = controller.get();
        AudioManager audio = (AudioManager) dust.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 2, 0);
        controller.setup();
        ShadowVibrator vibrator = shadowOf((Vibrator) dust.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(dust.alarm.player.isPlaying());
        assertTrue(dust.alarm.player.isLooping());
        assertTrue(vibrator.isVibrating());
        assertArrayEquals(dust.alarm.vibratePattern, vibrator.getPattern());
        // A repeat index of 1 makes the vibrator loop the pattern from its second entry onward.
        assertEquals(1, vibrator.getRepeat());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

        // Idling 12900 ms must leave the alarm running with nothing started. Another 200 ms, 13100
        // ms in total, crosses the 13 s mark, which must stop sound and vibration, restore both
        // volumes, finish the activity and start the finish screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12900));
        assertNull(shadowOf(dust).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dust.alarm.player.isPlaying());
        assertFalse(vibrator.isVibrating());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        assertTrue(dust.isFinishing());
        checkFinish(shadowOf(dust).getNextStartedActivity(), "dust", R.string.clear_over, R.id.shakeDustView);
    }

    @Test
    public void dustCleanLeftEarlyStopsWithoutFinishScreen() {
        // Built without an intent, so there is no type extra; only the music volume is preset, to
        // check that it is restored on leaving.
        ActivityController<ShakeDustActivity> controller = Robolectric.buildActivity(ShakeDustActivity.class);
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        ShakeDustActivity dust = controller.setup().get();
        // back_Tv followed by the full pause, stop and destroy sequence is the early exit. Sound,
        // vibration and volume must already be restored, and idling 14 s, past the 13 s mark, must
        // still start no finish screen.
        dust.findViewById(R.id.back_Tv).performClick();
        controller.pause().stop().destroy();
        assertFalse(dust.alarm.player.isPlaying());
        assertFalse(shadowOf((Vibrator) dust.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertNull(shadowOf(dust).getNextStartedActivity());
    }

    private static ActivityManager.RunningAppProcessInfo process(String pkg, int uid) {
        // The constructor's second argument is the pid, so uid is assigned separately, leaving pid
        // and uid equal. The package list holds just the process name.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, uid, new String[]{pkg});
        info.uid = uid;
        return info;
    }

    /**
     * Registers a package with the given ApplicationInfo flags in the shadow package manager;
     * FLAG_SYSTEM marks the system app, and 0 marks a user app.
     */
    private void install(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void speedUpStopsTheOtherUserAppsShowsTheCountThenFinishes() throws Exception {
        // The singletons are cleared so that they are rebuilt against this test's application and
        // shadow services instead of ones cached by an earlier test.
        MemoryCleanManager.instance = null;
        SystemServiceHelper.instance = null;
        Whitelist.instance = null;
        install("com.user.game", 0);
        install("com.tencent.mm", 0);
        install("com.android.phone", ApplicationInfo.FLAG_SYSTEM);
        ShadowActivityManager activityManager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, MemoryClearActivity.class);
        // The only running task has MemoryClearActivity on top, i.e. this app is in the
        // foreground.
        activityManager.setTasks(Collections.singletonList(top));
        // This app on top, two user apps (one listed for killBackgroundProcesses), a system app, one not installed.
        activityManager.setProcesses(Arrays.asList(process(app.getPackageName(), 10001), process("com.user.game", 10002),
                process("com.tencent.mm", 10003), process("com.android.phone", Process.PHONE_UID), process("com.gone", 10004)));

        MemoryClearActivity memory = start(throughGuide(R.id.accelerateView, "speed", R.string.speed_up,
                R.string.speed_now), MemoryClearActivity.class);
        // The label's starting text is captured so the loop can wait for it to change: up to 1000
        // rounds of a 10 ms real sleep plus a main-looper idle, about 10 s at most.
        String waiting = memory.accelerateText.getText().toString();
        for (int i = 0; i < 1000 && waiting.equals(memory.accelerateText.getText().toString()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The count is 2: of five processes, this app, the system app and the package that is not
        // installed drop out, leaving the two user apps. Of those two, only com.user.game is
        // force-stopped.
        assertEquals(app.getString(R.string.accelerating_apps, 2), memory.accelerateText.getText().toString());
        assertTrue(activityManager.isPackageForceStoppedAsUser("com.user.game", 0));
        assertFalse(activityManager.isPackageForceStoppedAsUser("com.tencent.mm", 0));
        assertFalse(activityManager.isPackageForceStoppedAsUser(app.getPackageName(), 0));
        assertFalse(activityManager.isPackageForceStoppedAsUser("com.android.phone", 0));

        // No memory was freed, so the finish screen follows after 500 ms.
        assertNull(shadowOf(memory).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(memory.isFinishing());
        checkFinish(shadowOf(memory).getNextStartedActivity(), "speed", R.string.opt_over, R.id.speedView);
    }
}
