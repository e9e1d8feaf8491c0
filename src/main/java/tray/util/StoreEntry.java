/*
 * Pairs a key with its stored text, as TrayEngine.get returns it and as BaseTrayStore's getters
 * read it.
 */
package tray.util;

/**
 * One stored key and its value as text.
 */
public class StoreEntry {
    public final String key;
    public final String value;

    public StoreEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
