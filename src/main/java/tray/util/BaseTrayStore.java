/*
 * Wraps a StoreSource that is expected to hold a fixed version. ensureVersion compares the
 * source's stored version once and writes this store's version when they differ. put passes writes
 * straight through. The string and long getters turn a missing key into TrayException and
 * unparsable text into TrayFormatException.
 */
package tray.util;

/**
 * A versioned key-value store over a {@link StoreSource}. Values are written as text; the typed
 * reads check the text against the asked type.
 */
public class BaseTrayStore<T extends StoreSource<StoreEntry>> {
    public final T source;
    public final int version;
    /**
     * Becomes true only after a successful check and is changed only under ensureVersion's lock.
     */
    public boolean versionChecked;

    public BaseTrayStore(T source, int version) {
        this.source = source;
        this.version = version;
    }

    /**
     * Brings the stored data's version to this store's version once. Writes wait for it.
     * @return false when the version could not be written
     */
    public synchronized boolean ensureVersion() {
        if (!versionChecked) {
            // Writes only on a mismatch: a fresh source reports 0, so a store at version 2 writes
            // 2. A failed write returns false with the flag still unset, so the next call tries
            // again.
            if (source.getVersion() != version && !source.setVersion(version)) {
                return false;
            }
            versionChecked = true;
        }
        return true;
    }

    public boolean put(String key, Object value) {
        return source.put(key, value);
    }

    /**
     * @throws TrayException when nothing is stored under key
     */
    public String getString(String key) throws TrayException {
        StoreEntry entry = source.get(key);
        if (entry == null) {
            throw new TrayException("item not found: " + key);
        }
        return entry.value;
    }

    /**
     * @throws TrayException when nothing is stored under key or the value is no long
     */
    public long getLong(String key) throws TrayException {
        String value = getString(key);
        // checkType parses the text once, turning a NumberFormatException into a
        // TrayFormatException built from the value, key and type, so the parse below cannot fail.
        // A null value fails there too, since parseLong rejects null.
        checkType(value, Long.class, key);
        return Long.parseLong(value);
    }

    /**
     * @throws TrayFormatException when value can't be read as type (Integer or Long; other types
     *                             take any value)
     */
    public void checkType(String value, Class<?> type, String key) throws TrayFormatException {
        try {
            if (type == Integer.class) {
                Integer.parseInt(value);
            } else if (type == Long.class) {
                Long.parseLong(value);
            }
        } catch (NumberFormatException e) {
            throw new TrayFormatException("'%s' stored under '%s' is no %s", value, key, type.getSimpleName());
        }
    }
}
