/*
 * Returns the package names of apps marked as locked in recent tasks, never null. From Android 9
 * (P) on, it reads rows from a system UI content provider. On older systems it parses an XML file
 * under /data/system/recenttask, then strips suffixes and drops empty and repeated names. Both
 * paths return an empty list when their source is missing.
 */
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

public class LockedAppsLoader {
    public static Uri lockedUri = Uri.parse("content://com.android.systemui" +
            ".shared.recents.provider/locked");

    public static ArrayList<String> loadLockedApps(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ArrayList<String> lockedPackages = new ArrayList<String>();
            ContentResolver resolver = context.getContentResolver();
            String[] projection = new String[]{"package_name", "user_id"};
            // A null cursor gives an empty list.
            Cursor cursor = resolver.query(lockedUri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Names from the provider are kept as read, with no suffix split and no
                    // duplicate check. user_id is read but not used.
                    String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                    String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    lockedPackages.add(packageName);
                } while (cursor.moveToNext());
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
            return lockedPackages;
        }
        // Older systems keep the locked apps in an XML file
        ArrayList<String> lockedApps = new ArrayList<String>();
        File file = new File("/data/system/recenttask", "locked_apps.xml");
        ArrayList<String> fileEntries = null;
        if (file.exists()) {
            ArrayList<String> packageNames = new ArrayList<String>();
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(fileInputStream, null);
                // Only <p> elements that carry an "att" attribute add a name.
                while (true) {
                    // Any parse or read error ends the loop. Names gathered before the error are
                    // still kept, because packageNames is used after the try either way.
                    int eventType = parser.next();
                    if (eventType == XmlPullParser.START_TAG && "p".equals(parser.getName())) {
                        String attributeValue = parser.getAttributeValue(null, "att");
                        if (attributeValue != null) {
                            packageNames.add(attributeValue);
                        }
                    }
                    if (eventType == XmlPullParser.END_DOCUMENT) {
                        break;
                    }
                }
            } catch (FileNotFoundException e) {
            } catch (XmlPullParserException e) {
            } catch (IOException e) {
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            // When the file does not exist, fileEntries stays null and the result is an empty list.
            fileEntries = packageNames;
        }
        if (fileEntries != null) {
            for (String name : fileEntries) {
                if (name != null) {
                    // Entries may carry a "#"-separated suffix after the package name
                    if (name.isEmpty()) {
                        name = null;
                    } else if (name.contains("#")) {
                        // Only the part before the first "#" is kept. "com.a.b#0" gives "com.a.b",
                        // while "#0" gives an empty string, which the check below drops.
                        name = name.split("#")[0];
                    }
                    // Skips empty names and names already listed, so each package appears once, in
                    // the order first seen.
                    if (name != null && !name.isEmpty() && !lockedApps.contains(name)) {
                        lockedApps.add(name);
                    }
                }
            }
        }
        return lockedApps;
    }
}
