package app.ui.callbacks;

/**
 * What MemoryCleanManager reports to: it casts the listener to MemoryClearCallback to reach the
 * speed-up screen.
 */
public interface ActivityCallback {
}
