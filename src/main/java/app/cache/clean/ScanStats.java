package app.cache.clean;

/**
 * Static fields: one shared count and byte total per process.
 */
public class ScanStats {
  public static int fileCount;
  public static long totalBytes;
}
