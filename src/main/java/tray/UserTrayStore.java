package tray;

import android.content.Context;

import tray.engine.TrayEngine;
import tray.util.BaseTrayStore;
import tray.util.StoreConfig;

/**
 * Store backed by a {@link TrayEngine} with user scope.
 */
public class UserTrayStore extends BaseTrayStore<TrayEngine> {
    /**
     * Every store of this type uses USER scope. The name goes to the engine and the version to the
     * base store.
     */
    public UserTrayStore(Context context, String name, int version) {
        super(new TrayEngine(context, name, StoreConfig.Scope.USER), version);

    }
}
