/*
 * Lazily creates one shared StoreHolder with double-checked locking; the volatile field makes the
 * instance visible across threads, and store starts null.
 */
package tray;

/**
 * Singleton holder for a {@link TrayStore} reference.
 */
public class StoreHolder {
	public static volatile StoreHolder instance;
	public TrayStore store;

	public static StoreHolder getInstance() {
        if (instance == null) {
            synchronized(StoreHolder.class)
            {
                if (instance == null) {
                    instance = new StoreHolder();
                }
            }
        }

        return instance;
    }
}
