/*
 * Drives the settings screen end to end against a local ConfigServer. setUp binds the shared
 * TrayStore to this test's application, starts the server on a free port and points the
 * launcher.server property at it. serverConfig rewrites the properties file, which the server
 * reads again on every request. openSettings clicks the home screen's settings button and starts
 * the screen it asked for, menuIds reads the menu adapter, and waitFor pumps the main looper until
 * a background fetch has landed. The tests check which menu rows show for given active days and
 * protect days, and that no new fetch is made within 4 hours of the last one.
 */
package com.obvivex.onekeyclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.mitaren.policylib.AgentWebViewActivity;
import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.bean.HomeMenu;
import com.obvivex.onekeyclean.function.DataStoreUtils;
import com.obvivex.onekeyclean.function.FunctionManager;

import configserver.ConfigServer;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import tray.StoreHolder;
import tray.TrayStore;

/** The settings screen fetches the remote config from the stand-in server and shows what it allows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    public File config;
    public ConfigServer server;
    public MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The store singleton outlives a test's application: bind it to this one.
        TrayStore.instance = null;
        StoreHolder.getInstance().store = TrayStore.getInstance(RuntimeEnvironment.getApplication());
        // The file stays empty until a test calls serverConfig, so every test must call it before
        // anything reaches the server.
        config = File.createTempFile("config-server", ".properties");
        // Port 0 lets the server pick a free port, so its address is only known after this line,
        // which is why the property is set from baseUrl() afterwards.
        server = new ConfigServer(config, 0);
        System.setProperty("launcher.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("launcher.server");
        config.delete();
    }

    /**
     * activation.date is today minus activeDays, so the server reports act_days equal to
     * activeDays. For example, serverConfig(30, 7) gives 30 active days and the privacy switch on
     * with protectDay 7, and update.time 1000 is the version later expected from
     * getFunctionControlTime.
     */
    public void serverConfig(int activeDays, int protectDay) throws Exception {
        Files.writeString(config.toPath(), "activation.date=" + LocalDate.now().minusDays(activeDays)
                + "\nupdate.time=1000\nfunction.privacy_policy_config=1," + protectDay + "\n");
    }

    /**
     * Tries up to 500 times, 20 ms apart (about 10 s), idling the main looper each round so
     * callbacks posted by background requests run, and fails if done is still false at the end.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** From the home screen's settings button. */
    public SettingsActivity openSettings() {
        // The home activity is built once per test and reused, so each call starts a fresh
        // SettingsActivity from the same button.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.findViewById(R.id.settings_Iv).performClick();
        // Robolectric records the started intent without launching it, so the settings screen is
        // built by hand from that intent.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    public static List<String> menuIds(SettingsActivity settings) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < settings.menuList.getAdapter().getCount(); i++) {
            ids.add(((HomeMenu) settings.menuList.getAdapter().getItem(i)).id);
        }
        return ids;
    }

    public static Intent click(SettingsActivity settings, int position) {
        // Runs the list's item click listener for position with no view and id 0, and returns the
        // intent it started, or null if none.
        settings.menuList.performItemClick(null, position, 0);
        return Shadows.shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void fetchedConfigShowsPolicyItem_itemsOpenTheirScreens_noNewFetchWithin4Hours() throws Exception {
        // No config is stored yet, so only the about row shows at first; the wait then lets the
        // background fetch store the host, 30 active days and version 1000.
        serverConfig(30, 7);
        assertEquals(List.of(HomeMenu.USER_ABOUT_VIEW), menuIds(openSettings()));
        waitFor(() -> FunctionManager.getFunctionManagerConfig() != null);
        assertEquals(server.baseUrl(), StoreHolder.getInstance().store.getString("host"));
        assertEquals(30, DataStoreUtils.getActiveInfo());
        assertEquals(1000L, DataStoreUtils.getFunctionControlTime());

        SettingsActivity settings = openSettings();
        // 30 active days is past protect day 7, so the policy row now follows the about row.
        assertEquals(List.of(HomeMenu.USER_ABOUT_VIEW, HomeMenu.USER_POLICY_VIEW), menuIds(settings));
        TextView row = (TextView) settings.menuList.getAdapter().getView(1, null, settings.menuList);
        assertEquals("Privacy policy", row.getText().toString());
        // Row 1 must open the web policy screen with an https address, and row 0 the about screen,
        // which shows the version text.
        Intent policy = click(settings, 1);
        assertEquals(AgentWebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("p_loadUrl").startsWith("https://"));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, click(settings, 0)).setup().get();
        assertEquals("Version 5.2.8", about.versionText.getText().toString());

        // The server's answer changes, but within 4 hours of the last fetch nothing is asked.
        serverConfig(40, 7);
        // A fixed half second of looper idling replaces waitFor here, because the expected outcome
        // is that nothing changes and the active days stay 30.
        openSettings();
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(30, DataStoreUtils.getActiveInfo());
        // 14400000 ms is 4 hours, and one more second puts the last request just outside that
        // window, so the next opening fetches again and picks up 40 days.
        long fourHoursAgo = System.currentTimeMillis() - 14400000L - 1000;
        DataStoreUtils.saveLastRequestTime(fourHoursAgo);
        // The test waits until the saved time reads back before opening again, so the settings
        // screen sees the old request time.
        waitFor(() -> DataStoreUtils.getLastRequestTime() == fourHoursAgo);
        openSettings();
        waitFor(() -> DataStoreUtils.getActiveInfo() == 40);
    }

    @Test
    public void policyItemHiddenWhileServerProtectsIt() throws Exception {
        // With 7 active days and protectDay 7 the policy row stays hidden, because the days must
        // exceed protectDay.
        serverConfig(7, 7);
        openSettings();
        waitFor(() -> FunctionManager.getFunctionManagerConfig() != null);
        assertEquals(7, DataStoreUtils.getActiveInfo());
        assertEquals(List.of(HomeMenu.USER_ABOUT_VIEW), menuIds(openSettings()));
    }
}
