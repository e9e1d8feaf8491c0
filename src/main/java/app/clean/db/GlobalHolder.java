package app.clean.db;

import app.config.ConfigManager;

public class GlobalHolder {
    /**
     * Null until something assigns it, so readers must check for null first.
     */
    public static ConfigManager sharedInstance = null;
}
