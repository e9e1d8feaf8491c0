/*
 * Builds Android/data sub paths from a shared prefix builder and passes them to AndroidDataUtils
 * to check or size through a ContentResolver. Each builder method copies the prefix into a new
 * StringBuilder. With sb holding "/files", appendAndBuild(sb, "/cache") gives "/files/cache" and
 * sb still holds "/files".
 */
package app.common.util.text;

import android.content.ContentResolver;
import android.net.Uri;

import com.obvivex.onekeyclean.bean.SecondlevelGarbageInfo;

import java.util.List;

import app.clean.util.format.AndroidDataUtils;

/**
 * Path helpers of CacheScanner. The builders passed in are never changed, since callers reuse
 * one builder for several sibling paths.
 */
public class CachePathHelper {

    public static String appendAndBuild(StringBuilder sb, String part) {
        return new StringBuilder(sb).append(part).toString();
    }

    public static String appendPairAndBuild(StringBuilder sb, String first, String second) {
        return new StringBuilder(sb).append(first).append(second).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * "files" gives a builder holding "/files".
     */
    public static StringBuilder newPathBuilder(String name) {
        return new StringBuilder().append("/").append(name);
    }

    /**
     * Sizes the sub path (builder text plus subPath) under a package's tree Uri.
     */
    public static SecondlevelGarbageInfo scanSubPath(StringBuilder sb, String subPath, Uri uri, ContentResolver resolver) {
        // The full sub path is built first and then turned into a Uri under the package's tree,
        // and scanGarbageInfo sizes that Uri.
        Uri subUri = AndroidDataUtils.buildSubUri(uri, appendAndBuild(sb, subPath));
        return AndroidDataUtils.scanGarbageInfo(resolver, subUri);
    }

    /**
     * Whether packageName + subPath exists under Android/data (checked on the file path on API 30).
     */
    public static boolean pathExists(String packageName, String subPath, ContentResolver resolver, String path) {
        // The checked name is packageName directly followed by subPath with no separator added, so
        // any slash between them must come from subPath.
        return AndroidDataUtils.hasSubUri(resolver, path, packageName + subPath);
    }

    /**
     * Adds the item to the list and returns total plus the sized item's size.
     */
    public static long addGarbage(SecondlevelGarbageInfo item, long total, List<SecondlevelGarbageInfo> list, SecondlevelGarbageInfo sized) {
        // The listed item and the sized item are separate arguments, and only sized's size is
        // added: a total of 1000 with a sized item of 250 returns 1250.
        list.add(item);
        return total + sized.getGarbageSize();
    }
}
