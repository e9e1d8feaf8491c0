/*
 * Reads and writes four values in TrayStore: the activation-day count, the switch-config JSON,
 * that config's version time and the time of the last activation request. Each getter catches any
 * exception and returns a fixed default (-1, empty string or 0), so callers never see a store
 * failure. Each setter only submits a task to SingleThreadExecutor and returns without waiting for
 * the write. FunctionManager calls the setters from its HTTP callbacks and the getters when
 * deciding whether to request or to run a feature.
 */
package com.obvivex.onekeyclean.function;

import app.thread.SingleThreadExecutor;

import com.obvivex.onekeyclean.base.BaseApplication;

import tray.TrayStore;
import tray.util.TrayLog;
import tray.util.TrayRuntimeException;

/**
 * 本地数据的存储
 */
public class DataStoreUtils {

    /**
     * 用户激活时间
     * @return 默认返回-1认为不满足条件
     */
    public static int getActiveInfo() {
        // A missing key, a failed type check or a non-numeric value all end in the outer catch and
        // give -1, so stored "12" gives 12 while stored "abc" gives -1.
        try {
            TrayStore store = TrayStore.getInstance(BaseApplication.appContext);
            String value = store.getString("key_ActiveInfo");
            store.checkType(value, Integer.class, "key_ActiveInfo");
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new TrayRuntimeException(e);
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 开关配置
     */
    public static String getFunctionControl() {
        try {
            return TrayStore.getInstance(BaseApplication.appContext).getString("key_FunctionConfig");
        } catch (Exception e) {
            return "";
        }
    }

    public static long getFunctionControlTime() {
        try {
            return TrayStore.getInstance(BaseApplication.appContext).getLong("key_FunctionConfig_time");
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long getLastRequestTime() {
        try {
            return TrayStore.getInstance(BaseApplication.appContext).getLong("key_LastRequestTime");
        } catch (Exception e) {
            return 0L;
        }
    }

    public static void saveActiveInfoTime(final int time) {
        SingleThreadExecutor.getInstance().execute(() -> {
            TrayStore store = TrayStore.getInstance(BaseApplication.appContext);
            // When ensureVersion() returns false, the value is dropped with no log and no retry.
            if (store.ensureVersion()) {
                TrayLog.verbose("put 'key_ActiveInfo=" + time + "' into " + store);
                store.put("key_ActiveInfo", time);
            }

        });
    }

    public static void saveFunctionControl(final String content) {
        SingleThreadExecutor.getInstance().execute(() -> TrayStore.getInstance(BaseApplication.appContext).put("key_FunctionConfig", content));
    }

    public static void saveFunctionControlTime(final long time) {
        SingleThreadExecutor.getInstance().execute(() -> TrayStore.getInstance(BaseApplication.appContext).put("key_FunctionConfig_time", time));
    }

    public static void saveLastRequestTime(final long time) {
        SingleThreadExecutor.getInstance().execute(() -> TrayStore.getInstance(BaseApplication.appContext).put("key_LastRequestTime", time));
    }
}
