package app.lock;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Loads whitelist rows as "package#userId" strings. For example, "com.app" with user_id "10"
 * becomes "com.app#10".
 */
public class Whitelist {

  public ArrayList<String> items;
  public static Uri whitelistUri=Uri.parse("content://com.example.tidyapp.provider/whitelist");
  public static Whitelist instance=null;

  public Whitelist(Context c) {
    items=new ArrayList<>();
    ArrayList<String> arrayList=new ArrayList<>();


    // Column names
    final String Colums_Packagename = "package_name";
    final String COLUMN_USER_ID = "user_id";

    ContentResolver cr = c.getContentResolver();
    String[] projection = new String[]{Colums_Packagename, COLUMN_USER_ID};

    Cursor c2 = cr.query(this.whitelistUri, projection, null, null, null);
    if (c2 != null && c2.moveToFirst()) {
      do {
        String pkg = c2.getString(c2.getColumnIndex(Colums_Packagename));
        String suserId = c2.getString(c2.getColumnIndex(COLUMN_USER_ID));
        // A null or non-numeric user_id throws NumberFormatException out of the constructor.
        int userId = Integer.valueOf(suserId);
        arrayList.add(pkg+"#"+userId);
      } while (c2.moveToNext());
      c2.close();
    } else if (c2 != null) {
      c2.close();
    }

    // items stays empty when the query returns null or no rows.
    items=arrayList;

  }

}
