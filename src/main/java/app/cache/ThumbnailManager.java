package app.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obvivex.onekeyclean.R;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All state is static and is set by the constructor, so create one instance before calling
 * display() or cacheBitmap().
 */
public class ThumbnailManager {

    public static Context             context;
    /**
     * At most six decodes run at once; further submissions queue.
     */
    public static ExecutorService     executor = Executors.newFixedThreadPool(6);
    public static PackageManager packageManager;
    // Decoded thumbnails, keyed by the file's absolute path.

    public static BitmapLruCache<String>         bitmapCache;
    /**
     * Pixel size of item_height. ThumbnailLoader divides the shorter image side by it.
     */
    public static int                             thumbnailSize;

    // This is used as a safeguard to make sure that an ImageView's bitmap
    // doesn't get set to
    // a bitmap that isn't the one it's meant to represent. Views are held weakly, so a closed
    // screen's views can be collected.
    public final static Map<ImageView, String> viewPaths =
            Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public ThumbnailManager(Context context) {
        // Keeps the application context so the static field does not hold an Activity.
        this.context = context.getApplicationContext();
        thumbnailSize = (int) this.context.getResources().getDimension(R.dimen.item_height);
        packageManager = this.context.getPackageManager();
        new DrawableLruCache<>();
        bitmapCache = new BitmapLruCache<>();
    }

    /**
     * Display a thumbnail for the given input {@link File} in the given {@link ImageView}, as
     * necessary.
     *
     * @param file the {@link File} to display.
     * @param imageView the {@link ImageView} to display it in.
     */
    public static void display(File file, ImageView imageView) {

        boolean isImage = MediaTypes.isImage(file);
        boolean isVideo = MediaTypes.isVideo(file);
        boolean isApk = file.getName().endsWith(".apk");
        // Files of other types leave the view, its tag and viewPaths untouched.
        boolean displayable = isImage || isVideo || isApk;
        if (displayable) {
            imageView.setTag(file.getAbsolutePath());
            // Registered before any async work. A later call for the same view overwrites the
            // path, so an older load that finishes afterwards is ignored.
            viewPaths.put(imageView, file.getAbsolutePath());
            Bitmap cachedBitmap = bitmapCache.get(file.getAbsolutePath());
            if (cachedBitmap != null) {
                imageView.setImageBitmap(cachedBitmap);
            } else {
                // Not cached yet: clear the view and decode in the background.
                imageView.setImageBitmap(null);
                ImageSetHandler handler = new ImageSetHandler(imageView, file);
                executor.submit(new ThumbnailLoader(file, handler));
            }
        }
    }

    /**
     * First write wins. An existing entry for the path is kept, and the new bitmap is not stored.
     * A null bitmap (nothing could be decoded) is not stored.
     */
    public static void cacheBitmap(String path, Bitmap bitmap) {
        Bitmap cachedBitmap = bitmapCache.get(path);
        if (cachedBitmap == null && bitmap != null) {
            bitmapCache.put(path, bitmap);
        }
    }
}
