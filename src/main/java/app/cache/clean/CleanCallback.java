package app.cache.clean;

public interface CleanCallback {
  /* All scans are complete */
  void onScanComplete();
  void onCleanComplete();
  /**
   * Receives each cleaned item's recorded size, whatever the delete call returned.
   */
  void onBytesCleaned(long bytes);
}
