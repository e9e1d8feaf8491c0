/*
 * Answers child queries for the Android/data scan by listing the real folder under external
 * storage that the document id names. install registers it under the authority AndroidDataUtils
 * uses. Each child row carries an id built from its parent's, so the scan can query deeper with
 * it.
 */
package app.clean.util.format;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.robolectric.Robolectric;

import java.io.File;

import app.lock.RowsProvider;

/** The device's external storage documents provider as far as the Android/data scan asks it: a folder's children. */
public class AndroidDataDocuments extends RowsProvider {

    public static void install() {
        Robolectric.setupContentProvider(AndroidDataDocuments.class, AndroidDataUtils.EXTERNAL_STORAGE_AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String id = DocumentsContract.getDocumentId(uri);
        // Everything after the first ':' is taken as a path under storage; with no ':', indexOf
        // gives -1 and the whole id is used. listFiles returns null for a missing folder, which
        // then lists no rows, just like an empty one.
        File[] files = new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1)).listFiles();
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File file : files == null ? new File[0] : files) {
            // The child id is the parent id plus /name, so a parent whose path is Android/data
            // gives a child at Android/data/com.x that the same rule resolves. MatrixCursor
            // ignores columns the caller did not ask for.
            cursor.newRow().add(Document.COLUMN_DISPLAY_NAME, file.getName())
                    .add(Document.COLUMN_DOCUMENT_ID, id + "/" + file.getName())
                    .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                    .add(Document.COLUMN_SIZE, file.length());
        }
        return cursor;
    }
}
