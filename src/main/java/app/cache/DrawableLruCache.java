package app.cache;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * Cache of {@link Drawable}s keyed by absolute path. {@link android.graphics.drawable.BitmapDrawable}s are measured
 * in kilobytes of their bitmap, other drawables count as one entry.
 */
public final class DrawableLruCache<T> extends LruCache<String, Drawable> {

  public DrawableLruCache() {
    super(512 * 1024);
  }

  @Override public int sizeOf(String key, Drawable value) {
    // Non-bitmap drawables fall back to LruCache's default size of 1. The limit is 524288 units.
    return value instanceof BitmapDrawable ? ((BitmapDrawable) value).getBitmap().getByteCount() / 1024 :
        super.sizeOf(key, value);
  }
}
