/*
 * Shares one static xUtils database manager app-wide; null until assigned.
 */
package app.clean.db;

import org.xutils.DbManager;

public class GlobalHolder {
    public static DbManager dbManager = null;
}
