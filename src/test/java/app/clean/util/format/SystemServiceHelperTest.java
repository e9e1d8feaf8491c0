/*
 * Checks that SystemServiceHelper treats a package as protected exactly when a whitelist provider
 * row names it. The test installs a provider with one row, clears Whitelist.instance before
 * building the helper, then asks about a listed and an unlisted package.
 */
package app.clean.util.format;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lock.RowsProvider;
import app.lock.Whitelist;

@RunWith(RobolectricTestRunner.class)
public class SystemServiceHelperTest {

    @Test
    public void aPackageIsProtectedWhenAWhitelistRowNamesIt() {
        RowsProvider.install("com.example.tidyapp.provider", new String[]{"com.kept.app", "10"});
        Whitelist.instance = null;
        SystemServiceHelper helper = new SystemServiceHelper(RuntimeEnvironment.getApplication());
        assertTrue(helper.isProtectedPackage("com.kept.app"));
        assertFalse(helper.isProtectedPackage("com.other.app"));
    }
}
