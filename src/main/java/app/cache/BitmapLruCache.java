package app.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Cache of {@link Bitmap}s keyed by absolute path; entry sizes are measured in kilobytes. Used to cache
 * resized/prescaled Bitmaps for image views.
 */
public final class BitmapLruCache<T> extends LruCache<String, Bitmap> {

  public BitmapLruCache() {
    // The limit is in kilobytes to match sizeOf: 512 * 1024 = 524288 KB.
    super(512 * 1024);
  }

  @Override public int sizeOf(String key, Bitmap value) {
    return value.getByteCount() / 1024;
  }
}
