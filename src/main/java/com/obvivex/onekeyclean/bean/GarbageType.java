/*
 * Garbage categories, each carrying its own name and an index that matches its declaration order
 * from 0 to 8. getClassId maps each one to a distinct id from 1 to 9 in a different order.
 * toString gives a localized label from app resources, and getStringValue returns the constant's
 * name.
 */
package com.obvivex.onekeyclean.bean;

import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.base.BaseApplication;

import java.io.Serializable;

public enum GarbageType implements Serializable {
    TYPE_CACHE("TYPE_CACHE", 0),// 默认缓存类型
    TYPE_AD("TYPE_AD", 1),// 广告垃圾
    TYPE_OTHER("TYPE_OTHER", 2),// 其他垃圾
    // 内存
    TYPE_MEMORY("TYPE_MEMORY", 3),//内存
    // 大文件
    TYPE_APK("TYPE_APK", 4),
    // 残留
    TYPE_APK_INSTALLED("TYPE_APK_INSTALLED", 5),//已安装(残留应用)
    TYPE_APK_UNINSTALLED("TYPE_APK_UNINSTALLED", 6),//未安装
    TYPE_REMAIN_DATA("TYPE_REMAIN_DATA", 7),// 系统残留缓存
    TYPE_APP_CACHE_IN_SYSTEM("TYPE_APP_CACHE_IN_SYSTEM", 8);// 应用在系统分区下的缓存
    /**
     * Holds the same text as the constant's name and as getStringValue, e.g. "TYPE_AD" for
     * TYPE_AD.
     */
    public String name;
    public int index;

    GarbageType(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * Ids do not follow index: TYPE_MEMORY is 1, TYPE_AD 2, TYPE_APK_UNINSTALLED 3 and TYPE_CACHE
     * 9. Every constant has its own case, so the default label adds no further case.
     */
    public long getClassId() {
        switch (this) {
            case TYPE_AD:
                return 2;
            case TYPE_OTHER:
                return 4;
            case TYPE_APK:
                return 8;
            case TYPE_APK_INSTALLED:
                return 5;
            case TYPE_APK_UNINSTALLED:
                return 3;
            case TYPE_MEMORY:
                return 1;
            case TYPE_REMAIN_DATA:
                return 6;
            case TYPE_APP_CACHE_IN_SYSTEM:
                return 7;
            case TYPE_CACHE:
            default:
                return 9;
        }
    }

    /**
     * Labels come from BaseApplication.appContext, which must be set before this runs.
     * TYPE_REMAIN_DATA shares the unuseApk string with TYPE_APK, and TYPE_APP_CACHE_IN_SYSTEM
     * shares uninstall_residual with TYPE_CACHE.
     */
    public String toString() {
        switch (this) {
            case TYPE_CACHE:
                return BaseApplication.appContext.getResources().getString(R.string.uninstall_residual);
            case TYPE_AD:
                return BaseApplication.appContext.getString(R.string.clean_garbage_ad);
            case TYPE_OTHER:
                return BaseApplication.appContext.getString(R.string.clean_garbage_other);
            case TYPE_MEMORY:
                return BaseApplication.appContext.getString(R.string.clean_garbage_memory);
            case TYPE_APK:
                return BaseApplication.appContext.getString(R.string.unuseApk);
            case TYPE_APK_INSTALLED:
                return BaseApplication.appContext.getResources().getString(R.string.clean_big_pkg_pkg_installed);
            case TYPE_APK_UNINSTALLED:
                return BaseApplication.appContext.getResources().getString(R.string.clean_big_pkg_pkg_uninstalled);
            case TYPE_REMAIN_DATA:
                return BaseApplication.appContext.getString(R.string.unuseApk);
            case TYPE_APP_CACHE_IN_SYSTEM:
                return BaseApplication.appContext.getString(R.string.uninstall_residual);
        }
        // Only reached if no case matched, which cannot happen for the nine constants.
        return "";
    }

    public String getStringValue() {
        switch (this) {
            case TYPE_CACHE:
                return "TYPE_CACHE";
            case TYPE_AD:
                return "TYPE_AD";
            case TYPE_OTHER:
                return "TYPE_OTHER";
            case TYPE_MEMORY:
                return "TYPE_MEMORY";
            case TYPE_APK:
                return "TYPE_APK";
            case TYPE_APK_INSTALLED:
                return "TYPE_APK_INSTALLED";
            case TYPE_APK_UNINSTALLED:
                return "TYPE_APK_UNINSTALLED";
            case TYPE_REMAIN_DATA:
                return "TYPE_REMAIN_DATA";
            case TYPE_APP_CACHE_IN_SYSTEM:
                return "TYPE_APP_CACHE_IN_SYSTEM";
        }
        return "";
    }
}
