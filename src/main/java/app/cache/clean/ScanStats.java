package app.cache.clean;

/**
 * Static fields: the item count of the last scan and when it was counted, one per process.
 */
public class ScanStats {
  public static int itemCount;
  public static long lastCountTime;
}
