/*
 * Reads the Android/data folder through the external storage documents provider instead of File
 * paths. It checks for a persisted read grant on the Android/data tree and opens the tree picker
 * to ask for one. It also lists the package folders, finds a folder's cache child, and sums file
 * sizes recursively. Folders are passed around as child-documents URIs, so a URI returned by one
 * method can go straight into another. hasSubUri checks a slash-separated folder path one level
 * per query, or with a File on API 30. Query failures are logged and give an empty map, a zero
 * size or a null URI.
 */
package app.clean.util.format;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import com.obvivex.onekeyclean.bean.SecondlevelGarbageInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 通过 DocumentsContract 访问 Android/data 目录
 */
public class AndroidDataUtils {

    public static String ANDROID_DATA_PATH =
            Environment.getExternalStorageDirectory().getPath() + "/android/data";
    public static String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";
    public static String PRIMARY_ANDROID_DOC_ID = "primary:Android";
    public static String ANDROID_DATA_DOC_ID = "primary:Android/data";
    /**
     * Tree URI rooted at primary:Android/data. Each child-documents URI below is built on it, so
     * queries stay inside the granted tree.
     */
    public static Uri ANDROID_DATA_TREE_URI =
            DocumentsContract.buildTreeDocumentUri(EXTERNAL_STORAGE_AUTHORITY, ANDROID_DATA_DOC_ID);
    /**
     * Lists the direct children of the tree root. Listing and hasSubUri start from here.
     */
    public static Uri ANDROID_DATA_CHILDREN_URI =
            DocumentsContract.buildChildDocumentsUriUsingTree(ANDROID_DATA_TREE_URI,
                    ANDROID_DATA_DOC_ID);

    public static boolean hasAndroidDataPermission(Context context) {
        ContentResolver resolver = context.getContentResolver();
        List<UriPermission> permissions = resolver.getPersistedUriPermissions();
        for (UriPermission permission : permissions) {
            // Compares against the tree URI in its encoded text form, where %3A and %2F stand for
            // ':' and '/'. Only a read grant on exactly this tree counts.
            if (permission.isReadPermission() && permission.getUri().toString().equals(
                    "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums sizes depth first. A directory row recurses into a child-documents URI built from its
     * document id, and a file row adds its COLUMN_SIZE. For example, a folder holding a 100-byte
     * file and a subfolder with a 50-byte file gives 150. An exception, including a null cursor,
     * stops the current level and keeps the partial sum.
     */
    public static long computeDirectorySize(ContentResolver resolver, Uri parent) {
        Cursor cursor = null;
        long totalSize = 0;
        try {
            cursor =
                    resolver.query(parent, new String[]{
                            DocumentsContract.Document.COLUMN_MIME_TYPE,
                            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                            DocumentsContract.Document.COLUMN_SIZE
                    }, null, null, null);
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE));
                String documentId = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID));
                long size = cursor.getLong(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_SIZE));
                if (DocumentsContract.Document.MIME_TYPE_DIR.equalsIgnoreCase(type)) {
                    Uri subChildren = DocumentsContract.buildChildDocumentsUriUsingTree(parent, documentId);
                    totalSize += computeDirectorySize(resolver, subChildren);
                } else {
                    totalSize += size;
                }
            }
        } catch (Exception e) {
            Log.e("FileUriUtils", "scanFileForSize Exception=" + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return totalSize;
    }

    /**
     * Walks the top level the same way as computeDirectorySize, recursing into subfolders through
     * it. The total and the scanned URI are returned together in a SecondlevelGarbageInfo. A
     * failed query gives size 0 but still returns the info object.
     */
    public static SecondlevelGarbageInfo scanGarbageInfo(ContentResolver resolver, Uri uri) {
        Cursor cursor = null;
        long totalSize = 0;
        SecondlevelGarbageInfo info = new SecondlevelGarbageInfo();
        try {
            cursor =
                    resolver.query(uri, new String[]{
                            DocumentsContract.Document.COLUMN_MIME_TYPE,
                            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                            DocumentsContract.Document.COLUMN_SIZE
                    }, null, null, null);
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE));
                String documentId = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID));
                long size = cursor.getLong(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_SIZE));
                if (DocumentsContract.Document.MIME_TYPE_DIR.equalsIgnoreCase(type)) {
                    Uri subChildren = DocumentsContract.buildChildDocumentsUriUsingTree(uri, documentId);
                    totalSize += computeDirectorySize(resolver, subChildren);
                } else {
                    totalSize += size;
                }
            }
        } catch (Exception e) {
            Log.w("FileUriUtils", "scanGarbageInfo Exception=" + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        Log.d("FileUriUtils", "scanFileForSize totalSize=" + totalSize + " , uri=" + uri);
        info.setFileUri(uri);
        info.setGarbageSize(totalSize);
        return info;
    }

    /**
     * Opens the folder picker at Android/data with read, write, persistable and prefix grant
     * flags. Once the grant is persisted, hasAndroidDataPermission finds it. The result arrives in
     * the activity under requestCode.
     */
    public static void requestAndroidDataAccess(Activity activity, int requestCode) {
        Uri originalUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");

        // EXTRA_INITIAL_URI needs a document URI, so the tree root's document id is turned into
        // one.
        Uri uri = DocumentsContract.buildDocumentUriUsingTree(originalUri, DocumentsContract.getTreeDocumentId(originalUri));
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    // 列出 Android/data 下的各个目录名及其 uri
    public static HashMap<String, Uri> listAndroidDataDirs(ContentResolver resolver) {
        // Keys are display names. If two folders share a name, the later row overwrites the
        // earlier one.
        HashMap<String, Uri> dirs = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ANDROID_DATA_CHILDREN_URI, new String[]{
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_MIME_TYPE
            }, null, null, null);
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                String id = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID));
                String type = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE));
                if (DocumentsContract.Document.MIME_TYPE_DIR.equalsIgnoreCase(type)) {
                    // Each value is a child-documents URI for that package folder, ready for
                    // findCacheUri or the size scans.
                    Uri uri = DocumentsContract.buildChildDocumentsUriUsingTree(ANDROID_DATA_CHILDREN_URI, id);
                    dirs.put(displayName, uri);
                }
            }
        } catch (Exception e) {
            Log.e("FileUriUtils", "getAndroidDataUri Exception=" + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return dirs;
    }

    /**
     * Looks one level down for a directory named "cache", ignoring case. If several match, the
     * last one wins; null is returned when none matches or the query fails.
     */
    public static Uri findCacheUri(ContentResolver resolver, Uri cursorUri) {
        Cursor cursor = null;
        Uri targetUri = null;
        try {
            cursor = resolver.query(cursorUri, new String[]{
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_MIME_TYPE
            }, null, null, null);
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                String type = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE));
                if (DocumentsContract.Document.MIME_TYPE_DIR.equalsIgnoreCase(type) && "cache".equalsIgnoreCase(displayName)) {
                    String id = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID));
                    targetUri = DocumentsContract.buildChildDocumentsUriUsingTree(cursorUri, id);
                }
            }
        } catch (Exception e) {
            Log.e("FileUriUtils", "getAndroidDataCacheUri Exception=" + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return targetUri;
    }

    /**
     * Builds a child URI by editing the URI's text, without a query. A parent
     * ".../document/primary%3AAndroid%2Fdata/children" with subPath "com.a/cache" gives
     * ".../document/primary%3AAndroid%2Fdata%2Fcom.a%2Fcache/children". replaceAll removes every
     * "/children" in the parent.
     */
    public static Uri buildSubUri(Uri parent, String subPath) {
        subPath = subPath.replace("/", "%2F");
        String fullPathUri = parent.toString().replaceAll("/children", "");
        return Uri.parse(fullPathUri + "%2F" + subPath + File.separator + "children");
    }

    /**
     * Accepts null and skips cursors that are already closed, so finally blocks can call it
     * unconditionally.
     */
    public static void closeQuietly(Cursor cursor) {
        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static boolean hasSubUri(ContentResolver resolver, String path, String pkgName) {
        // On API 30 the check uses the File path. Otherwise pkgName is read as a chain of folder
        // names under Android/data, such as "com.a/cache". Each part is looked up by querying the
        // children of the folder found for the previous part.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.R){
            if(TextUtils.isEmpty(path)){
                return false;
            }
            File file = new File(path);
            return file.exists();
        }else{
            if(resolver == null || TextUtils.isEmpty(pkgName)){
                return false;
            }
            Cursor cursor = null;
            boolean result = false;
            Uri uri = ANDROID_DATA_CHILDREN_URI;
            String[] splits = pkgName.split(File.separator);
            List<String> paths = Arrays.asList(splits);
            for (String p : paths) {
                // A part counts only once a row of its own matches, so an empty listing gives false.
                result = false;
                try {
                    cursor = resolver.query(uri, new String[]{
                            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                            DocumentsContract.Document.COLUMN_MIME_TYPE
                    }, null, null, null);
                    while (cursor.moveToNext()) {
                        String type = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE));
                        String displayName = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                        if (DocumentsContract.Document.MIME_TYPE_DIR.equalsIgnoreCase(type)) {
                            if (p.equalsIgnoreCase(displayName)) {
                                String id = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID));
                                uri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, id);
                                result = true;
                                break;
                            } else {
                                // Reaching the last row without a matching directory ends the
                                // whole check with false, because no deeper part can be found.
                                if (cursor.isLast()) {
                                    return false;
                                }
                            }
                        } else {
                            if (cursor.isLast()) {
                                return false;
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e("FileUriUtils", "haveAndroidDataSubUri Exception=" + ex.getMessage());
                } finally {
                    closeQuietly(cursor);
                }
            }
            // Any part that misses on a non-empty listing has already returned false above, so
            // reaching here means the last part matched.
            return result;
        }
    }
}
