package app.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Cache of {@link Bitmap}s keyed by absolute path; entry sizes are measured in kilobytes. Used to cache
 * resized/prescaled Bitmaps for image views.
 */
public final class BitmapLruCache<T> extends LruCache<String, Bitmap> {

  public BitmapLruCache() {
    // The limit is in kilobytes to match sizeOf: an eighth of the heap the app may use.
    super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
  }

  @Override public int sizeOf(String key, Bitmap value) {
    return value.getByteCount() / 1024;
  }
}
