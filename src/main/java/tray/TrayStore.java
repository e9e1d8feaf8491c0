/*
 * Lazily builds one process-wide TrayStore at version 1, named after the package name, with
 * double-checked locking; only the first caller's Context is used.
 */
package tray;

import android.content.Context;

/**
 * Singleton store named after the application's package name.
 */
public class TrayStore extends UserTrayStore {
    public static volatile TrayStore instance;

    public TrayStore(Context context) {
        super(context, context.getPackageName(), 1);
    }

    public static TrayStore getInstance(Context context) {
        if (instance == null) {
            synchronized(TrayStore.class) {
                if (instance == null) instance = new TrayStore(context);
            }
        }
        return instance;
    }
}
