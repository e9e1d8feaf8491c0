package com.obvivex.onekeyclean.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import app.cache.ThumbnailManager;

import tray.StoreHolder;
import tray.TrayStore;

import f.b.l;

import app.clean.db.GlobalHolder;

public class BaseApplication extends Application {
    public static Context appContext;
    public final String tag = "_BaseApplication";
    public static Handler mainHandler = new Handler();

    public static PackageManager packageManager;

    /**
     * Cached after the first call. It reads appContext, so it must not be called before onCreate
     * sets that field.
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
        // Set first because GarbageType.toString and cachedPackageManager read appContext.
        appContext = this;
        StoreHolder.getInstance().store = TrayStore.create(this);
        new ThumbnailManager(this);
        if (l.a == null) {
            l.a = this;
        }

        f.b.a_2.a_3 configBuilder = new f.b.a_2.a_3();
        configBuilder.a("clean");
        configBuilder.b = 1;

        GlobalHolder.dbManager = f.b.h.a_2.a(configBuilder);

    }
}
