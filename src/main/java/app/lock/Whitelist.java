/*
 * On construction, reads package and user id pairs from a content provider and keeps them in items
 * as "package#userId" strings.
 */
package app.lock;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public class Whitelist {

  public ArrayList<String> items;
  public static Uri whitelistUri=Uri.parse("content://com.example.tidyapp.provider/whitelist");
  public static Whitelist instance=null;

  public Whitelist(Context context) {
    items=new ArrayList<>();
    ArrayList<String> entries=new ArrayList<>();


    // Column names
    final String COLUMN_PACKAGE_NAME = "package_name";
    final String COLUMN_USER_ID = "user_id";

    ContentResolver resolver = context.getContentResolver();
    String[] projection = new String[]{COLUMN_PACKAGE_NAME, COLUMN_USER_ID};

    // A null or empty cursor leaves items empty.
    Cursor cursor = resolver.query(whitelistUri, projection, null, null, null);
    if (cursor != null && cursor.moveToFirst()) {
      do {
        String pkg = cursor.getString(cursor.getColumnIndex(COLUMN_PACKAGE_NAME));
        String userIdText = cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID));
        // Integer.valueOf normalizes the id: a user_id of "07" gives "com.x#7". Text that is not a
        // number throws NumberFormatException out of the constructor.
        int userId = Integer.valueOf(userIdText);
        entries.add(pkg+"#"+userId);
      } while (cursor.moveToNext());
      cursor.close();
    } else if (cursor != null) {
      cursor.close();
    }

    items=entries;

  }

}
