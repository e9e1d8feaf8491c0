/*
 * Resolves the server base address that FunctionManager's requests need and reports it through
 * IGetHost. A non-empty value under "host" in the shared TrayStore is returned at once. Otherwise
 * the method posts to the launcher server with this device's product name, stores the returned
 * serverUrl under "host" and passes it on. The listener may be null, and onCancelled calls neither
 * of its methods.
 */
package com.obvivex.onekeyclean.function;

import android.text.TextUtils;
import android.util.Log;

import tray.StoreHolder;
import tray.TrayStore;
import tray.util.TrayException;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取服务器IP逻辑
 */
public class GetHostPro {

    public static void getServerHost(final IGetHost iGetHost) {
        // 先从本地获取,本地存储的host就是服务端的hosts
        TrayStore store = StoreHolder.getInstance().store;
        String host = "";
        try {
            // A missing key surfaces as TrayException, which is swallowed here so host keeps its
            // empty initial value.
            host = store.getString("host");
        } catch (TrayException ignored) {
            // 本地未存储时走网络请求
        }
        // The literal "null" also counts as no value, so a stored "null" string forces a new
        // lookup.
        if (!TextUtils.isEmpty(host) && !"null".equals(host)) {
            if (iGetHost != null) {
                iGetHost.onSuccess(host);
            }
            return;
        }

        // The launcher server's base address is a setting (system property launcher.server).
        final String url = System.getProperty("launcher.server", "https://host.example/") + "unity/project/rs/launcherServer";

        RequestParams request = new RequestParams(url, null, null, null);
        String shipmentKey = "";
        try {
            // SystemProperties is a hidden framework class, so its get(String) is looked up and
            // invoked by reflection. The request is sent even when this lookup throws.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            method.setAccessible(true);
            shipmentKey = (String) method.invoke(null, "ro.product.system.name");
        } catch (Throwable t) {
            // 读取失败时使用空值
        }
        request.addParameter("shipmentKey", shipmentKey);

        HttpManager requester = x.http();
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Log.e("GetHostPro", "GetHostPro getServerHost onError:" + throwable);
                if (iGetHost != null) {
                    iGetHost.onFail();
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    // A non-success code or missing data ends in onFail.
                    if ("00000".equals(code)) {
                        JSONObject dataObj = (JSONObject) obj.opt("data");
                        if (dataObj != null) {
                            // optString gives an empty string when serverUrl is absent, and that
                            // empty value is still stored and passed to onSuccess. Because an
                            // empty host fails the cache check above, the next call looks it up
                            // again.
                            String serverUrl = dataObj.optString("serverUrl");
                            StoreHolder.getInstance().store.put("host", serverUrl);

                            if (iGetHost != null) {
                                iGetHost.onSuccess(serverUrl);
                            }
                            return;
                        }
                    }
                    if (iGetHost != null) {
                        iGetHost.onFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (iGetHost != null) {
                        iGetHost.onFail();
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        };
        requester.post(request, callback);
    }

}
