/*
 * Backs a store with Android SharedPreferences. Every value is written as a string with a
 * synchronous commit. The data version is kept as an int under a reserved key, and get refuses to
 * return that key. Entries come back as StoreEntry with their text.
 */
package tray.engine;

import android.content.Context;
import android.content.SharedPreferences;

import tray.util.StoreConfig;
import tray.util.StoreEntry;

/**
 * Keeps a store's entries in the private preferences file named after the store and its scope.
 * Values are kept as text; the data's version under a key of its own.
 */
public class TrayEngine extends StoreConfig {
    public static final String VERSION_KEY = "__tray_version__";
    public final SharedPreferences preferences;

    public TrayEngine(Context context, String name, Scope scope) {
        super(name, scope);
        // The file name is the store name, then _tray_, then the scope's name in lower case. For
        // example, store "cfg" with a scope named USER gives cfg_tray_user, so each store and
        // scope pair gets its own file.
        preferences = context.getSharedPreferences(name + "_tray_" + scope.name().toLowerCase(), Context.MODE_PRIVATE);
    }

    @Override
    public StoreEntry get(String key) {
        // The version is stored as an int, and getString on that key would throw
        // ClassCastException, so the reserved key always reads as absent here.
        if (key == null || VERSION_KEY.equals(key) || !preferences.contains(key)) {
            return null;
        }
        return new StoreEntry(key, preferences.getString(key, null));
    }

    @Override
    public boolean put(String key, Object value) {
        // A null value makes putString remove the key, so get then returns null. commit writes at
        // once and returns whether the write succeeded.
        return preferences.edit().putString(key, value == null ? null : String.valueOf(value)).commit();
    }

    @Override
    public int getVersion() {
        return preferences.getInt(VERSION_KEY, 0);
    }

    @Override
    public boolean setVersion(int version) {
        return preferences.edit().putInt(VERSION_KEY, version).commit();
    }
}
