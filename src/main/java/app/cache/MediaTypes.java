/*
 * Classifies a File as image or video by checking whether its name ends with one of two fixed
 * extension lists, ignoring case. isImage and isVideo both hand the name to endsWithAny.
 */
package app.cache;

import java.io.File;
import java.util.Locale;

/**
 * Tells images and videos apart by the file name's extension.
 */
public class MediaTypes {
    public static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".avi", ".mov", ".wmv", ".flv", ".webm"};

    public static boolean isImage(File file) {
        return endsWithAny(file.getName(), IMAGE_EXTENSIONS);
    }

    public static boolean isVideo(File file) {
        return endsWithAny(file.getName(), VIDEO_EXTENSIONS);
    }

    public static boolean endsWithAny(String name, String[] extensions) {
        // The English locale keeps lower-casing independent of the device locale. All list entries
        // are already lower case, so "PHOTO.JPG" matches ".jpg". An empty extensions array gives
        // false.
        String lower = name.toLowerCase(Locale.ENGLISH);
        for (String extension : extensions) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
