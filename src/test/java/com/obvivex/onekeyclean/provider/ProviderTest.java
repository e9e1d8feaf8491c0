/*
 * Uses the app's content provider through the application's ContentResolver, as another app would,
 * on the turbolist and whitelist tables of the same authority.
 */
package com.obvivex.onekeyclean.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another app inserts, queries and deletes rows through the provider's authority. */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    public static final Uri TURBO = Uri.parse("content://com.obvivex.onekeyclean.provider/turbolist");
    public static final Uri WHITE = Uri.parse("content://com.obvivex.onekeyclean.provider/whitelist");
    public final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    public List<String> packages(Uri uri) {
        List<String> names = new ArrayList<>();
        // Selects only rows for user 0, sorted by package_name, so insertion order doesn't matter:
        // com.b, inserted first, comes back second.
        try (Cursor c = resolver.query(uri, new String[] {"package_name"}, "user_id=?", new String[] {"0"}, "package_name")) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    @Test
    public void insertQueryDeleteByTable() {
        ContentValues values = new ContentValues();
        values.put("user_id", "0");
        for (String name : new String[] {"com.b", "com.a"}) {
            values.put("package_name", name);
            // values is reused, so after the loop package_name is still com.a, and the whitelist
            // insert stores com.a too.
            resolver.insert(TURBO, values);
        }
        resolver.insert(WHITE, values);
        assertEquals(List.of("com.a", "com.b"), packages(TURBO));
        // delete returns the number of rows removed. Removing com.a from turbolist leaves the
        // whitelist's com.a in place, which shows the two tables are kept apart.
        assertEquals(1, resolver.delete(TURBO, "package_name=?", new String[] {"com.a"}));
        assertEquals(List.of("com.b"), packages(TURBO));
        assertEquals(List.of("com.a"), packages(WHITE));
    }
}
