/*
 * Serves fixed package_name and user_id rows to any query. install stores the rows in a static
 * field and registers the class under an authority. query copies the rows into a fresh cursor each
 * time, ignoring the Uri, projection, selection and order.
 */
package app.lock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/** A device provider the tests stand up: it answers every query with the given package_name/user_id rows. */
public class RowsProvider extends ContentProvider {
    /**
     * Static because the framework builds the provider instance itself. Every instance, whatever
     * its authority, answers with the rows of the latest install.
     */
    public static String[][] rows;

    public static void install(String authority, String[]... packageAndUser) {
        rows = packageAndUser;
        Robolectric.setupContentProvider(RowsProvider.class, authority);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"package_name", "user_id"});
        for (String[] row : rows) {
            // addRow rejects a row whose length is not two, so each row must be a package followed
            // by a user id.
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
