/*
 * Holds one listed item under a top-level garbage entry: either a file path or a document Uri,
 * plus its size in bytes and a checked flag, all read and written through plain getters and
 * setters. In the clean test, an item is deleted through whichever of the two is set, and its size
 * counts toward the bytes reported.
 */
package com.obvivex.onekeyclean.bean;

import android.net.Uri;

/**
 * One file or folder inside a top-level garbage entry: a file path, or a document Uri for
 * folders reached through the documents provider (Android/data).
 */
public class SecondlevelGarbageInfo {
    public String filecatalog;
    /**
     * Set instead of filecatalog for items reached through the documents provider. The clean test
     * deletes such an item through this Uri.
     */
    public Uri fileUri;
    public long garbageSize;
    public boolean checked;

    public String getFilecatalog() {
        return filecatalog;
    }

    public void setFilecatalog(String filecatalog) {
        this.filecatalog = filecatalog;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public long getGarbageSize() {
        return garbageSize;
    }

    public void setGarbageSize(long garbageSize) {
        this.garbageSize = garbageSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
