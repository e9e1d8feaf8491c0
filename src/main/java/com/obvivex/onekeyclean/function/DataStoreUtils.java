package com.obvivex.onekeyclean.function;

import app.thread.SingleThreadExecutor;

import com.obvivex.onekeyclean.base.BaseApplication;

import tray.util.a_2;
import tray.util.f_2;
import tray.util.i;

/**
 * 本地数据的存储
 */
public class DataStoreUtils {

    /**
     * 用户激活时间
     * @return 默认返回-1认为不满足条件
     */
    public static int getActiveInfo() {
        // Any exception here, including a missing value or one that Integer.parseInt rejects,
        // yields -1, which callers treat as not eligible.
        try {
            a_2 store = e.a.a.a_2.a(BaseApplication.appContext);
            String value = store.b("key_ActiveInfo");
            store.a(value, Integer.class, "key_ActiveInfo");
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new i(e);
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
            return e.a.a.a_2.a(BaseApplication.appContext).b("key_FunctionConfig");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Yields 0 when the read fails, and that 0 is then sent as updateTime on the config request.
     */
    public static long getFunctionControlTime() {
        try {
            return e.a.a.a_2.a(BaseApplication.appContext).a("key_FunctionConfig_time");
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long getLastRequestTime() {
        try {
            return e.a.a.a_2.a(BaseApplication.appContext).a("key_LastRequestTime");
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * The write is handed to SingleThreadExecutor, so a read made right after this call may not
     * see the new value yet.
     */
    public static void saveActiveInfoTime(final int time) {
        SingleThreadExecutor.getInstance().execute(() -> {
            a_2 store = e.a.a.a_2.a(BaseApplication.appContext);
            // The value is written only when this check passes; otherwise the save is dropped
            // silently.
            if (store.a()) {
                f_2.a("put 'key_ActiveInfo=" + time + "' into " + store);
                store.a("key_ActiveInfo", Integer.valueOf(time));
            }

        });
    }

    public static void saveFunctionControl(final String content) {
        SingleThreadExecutor.getInstance().execute(() -> e.a.a.a_2.a(BaseApplication.appContext).a("key_FunctionConfig", content));
    }

    public static void saveFunctionControlTime(final long time) {
        SingleThreadExecutor.getInstance().execute(() -> e.a.a.a_2.a(BaseApplication.appContext).a("key_FunctionConfig_time", time));
    }

    public static void saveLastRequestTime(final long time) {
        SingleThreadExecutor.getInstance().execute(() -> e.a.a.a_2.a(BaseApplication.appContext).a("key_LastRequestTime", time));
    }
}
