/*
 * Application entry that, on process start, publishes itself as appContext, sets the shared Tray
 * store, initializes xUtils and opens the "clean" database at version 1 into
 * GlobalHolder.dbManager.
 */
package com.obvivex.onekeyclean.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import app.cache.ThumbnailManager;

import tray.StoreHolder;
import tray.TrayStore;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import app.clean.db.GlobalHolder;

public class BaseApplication extends Application {
    public static Context appContext;
    public final String tag = "_BaseApplication";
    public static Handler mainHandler = new Handler();

    public static PackageManager packageManager;

    /**
     * Fetched from appContext on the first call and reused after; calling it before onCreate sets
     * appContext throws a NullPointerException.
     */
    public static PackageManager cachedPackageManager() {
        if (packageManager == null) {
            packageManager = appContext.getPackageManager();
        }
        return packageManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        StoreHolder.getInstance().store = TrayStore.getInstance(this);
        new ThumbnailManager(this);
        x.Ext.init(this);

        DbManager.DaoConfig configBuilder = new DbManager.DaoConfig();
        configBuilder.setDbName("clean");
        configBuilder.setDbVersion(1);

        try {
            // If opening fails, the error is only printed and dbManager keeps its previous value.
            GlobalHolder.dbManager = x.getDb(configBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
}
