/*
 * Checks LockedAppsLoader against the recents provider. With rows installed, it returns each row's
 * package in row order, repeats included, even across users. With no provider registered, it
 * returns an empty list.
 */
package app.lock;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LockedAppsLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsThePackagesOfTheRecentsProviderRowsDuplicatesKept() {
        RowsProvider.install("com.android.systemui.shared.recents.provider",
                new String[]{"com.a", "0"}, new String[]{"com.a", "10"}, new String[]{"com.b", "0"});
        assertEquals(Arrays.asList("com.a", "com.a", "com.b"), LockedAppsLoader.loadLockedApps(context));
    }

    @Test
    public void noProviderGivesAnEmptyList() {
        assertEquals(Collections.emptyList(), LockedAppsLoader.loadLockedApps(context));
    }
}
