/*
 * Declares what BaseTrayStore needs from storage: reading and writing single entries by key, and
 * reading and writing the stored data's version.
 */
package tray.util;

/**
 * Where a store keeps its entries: one entry per key, plus the version the stored data was written
 * with.
 */
public interface StoreSource<E> {
    /**
     * @return the entry of key, or null when nothing is stored under it
     */
    E get(String key);

    /**
     * Stores the value's text under key. @return false when the write failed
     */
    boolean put(String key, Object value);

    /**
     * @return the stored data's version, 0 when none was written yet
     */
    int getVersion();

    /**
     * Returns false when the version write failed. That makes ensureVersion return false and check
     * again on its next call.
     */
    boolean setVersion(int version);
}
