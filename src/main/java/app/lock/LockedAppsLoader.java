package app.lock;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the package names marked as locked in recents: from a content provider on API 28 and
 * above, otherwise from an XML file.
 */
public class LockedAppsLoader {
    public static Uri lockedUri = Uri.parse("content://com.android.systemui" +
            ".shared.recents.provider/locked");

    public static ArrayList<String> loadLockedApps(Context context) {
        // From API 28 on, rows come only from lockedUri and the XML path below is never reached.
        if (Build.VERSION.SDK_INT >= 28) {
            ArrayList<String> arrayList = new ArrayList<String>();
            ContentResolver cr = context.getContentResolver();
            String[] projection = new String[]{"package_name", "user_id"};
            // A null cursor or one with no rows gives an empty list, never null.
            Cursor c = cr.query(lockedUri, projection, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    String obj = c.getString(c.getColumnIndex("package_name"));
                    String userId = c.getString(c.getColumnIndex("user_id"));
                    // Duplicates are kept here, unlike the XML path, which removes them.
                    arrayList.add(obj);
                } while (c.moveToNext());
                c.close();
            } else if (c != null) {
                c.close();
            }
            return arrayList;
        }
        // Older systems keep the locked apps in an XML file
        ArrayList<String> arrayList2 = new ArrayList<String>();
        File file = new File("/data/system/recenttask", "locked_apps.xml");
        ArrayList<String> arrayList3 = null;
        if (file.exists()) {
            ArrayList<String> packageNames = new ArrayList<String>();
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                XmlPullParser newPullParser = Xml.newPullParser();
                newPullParser.setInput(fileInputStream, null);
                // In XmlPullParser, event 2 is START_TAG and event 1 is END_DOCUMENT. Only <p>
                // elements that carry an "att" attribute add a name.
                while (true) {
                    int next = newPullParser.next();
                    if (next == 2 && "p".equals(newPullParser.getName())) {
                        String attributeValue = newPullParser.getAttributeValue(null, "att");
                        if (attributeValue != null) {
                            packageNames.add(attributeValue);
                        }
                    }
                    if (next == 1) {
                        break;
                    }
                }
            } catch (FileNotFoundException e) {
                String message = "file not found exception " + e;
            } catch (XmlPullParserException e3) {
                String message = "xml pull parser exception " + e3;
            } catch (IOException e5) {
                String message = "io exception " + e5;
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e2) {
                        String message = "Failed to close state FileInputStream " + e2;
                    }
                }
            }
            // When the file does not exist, arrayList3 stays null and the result is an empty list.
            arrayList3 = packageNames;
        }
        if (arrayList3 != null) {
            for (String attributeValue2 : arrayList3) {
                if (attributeValue2 != null) {
                    // Entries may carry a "#"-separated suffix after the package name
                    if (attributeValue2.isEmpty()) {
                        attributeValue2 = null;
                    } else if (attributeValue2.contains("#")) {
                        // "com.app#10" becomes "com.app". "#x" splits to "" at index 0, and the
                        // check below drops that empty name.
                        attributeValue2 = attributeValue2.split("#")[0];
                    }
                    // Keeps first-seen order and drops empties and repeats, so "a#0" and "a#10"
                    // give one "a".
                    if (attributeValue2 != null && !attributeValue2.isEmpty() && !arrayList2.contains(attributeValue2)) {
                        arrayList2.add(attributeValue2);
                    }
                }
            }
        }
        return arrayList2;
    }
}
