package app.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;

/**
 * Handler that dispatches {@link Bitmap}s back to the main thread and sets an {@link
 * android.widget.ImageView}'s bitmap on success.
 */
public class ImageSetHandler extends Handler {

    public  final ImageView imageView;
    public  final File file;

    /**
     * Handler() binds to the calling thread's Looper, so construct this on the main thread.
     */
    public ImageSetHandler(ImageView imageView, File file) {
        this.imageView = imageView;
        this.file = file;
    }

    /**
     * The result is applied only if viewPaths still maps this view to this file. A null result
     * leaves the view as display() cleared it.
     */
    @Override public void handleMessage(Message msg) {
        // We don't want to set a bitmap on this view if it has been recycled.
        String path = ThumbnailManager.viewPaths.get(imageView);
        if (path != null && path.equals(file.getAbsolutePath())) {
            Bitmap result = (Bitmap) msg.obj;
            if (result != null) imageView.setImageBitmap(result);
        }
    }
}
