package com.obvivex.onekeyclean.function;

import android.text.TextUtils;
import android.util.Log;

import tray.b_2;
import tray.util.a_2;

import f.b.c_2;
import f.b.j.e_2;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取服务器IP逻辑
 */
public class GetHostPro {

    /**
     * A stored host ends the call early, and onSuccess then runs on the caller's thread.
     */
    public static void getServerHost(final IGetHost iGetHost) {
        // 先从本地获取,本地存储的host就是服务端的hosts
        a_2 store = b_2.a().a;
        String host = "";
        try {
            host = store.b("host");
        } catch (e.a.a.d.b_2 ignored) {
            // 本地未存储时走网络请求
        }
        // The literal "null" counts as unset, so it triggers a new request.
        if (!TextUtils.isEmpty(host) && !"null".equals(host)) {
            if (iGetHost != null) {
                iGetHost.onSuccess(host);
            }
            return;
        }

        final String url = "https://host.example/unity/project/rs/launcherServer";

        e_2 request = new e_2(url, null, null, null);
        String shipmentKey = "";
        try {
            // SystemProperties is a hidden platform class and is reached by reflection. Any
            // failure leaves shipmentKey empty and the request is still sent.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            method.setAccessible(true);
            shipmentKey = (String) method.invoke(null, "ro.product.system.name");
        } catch (Throwable t) {
            // 读取失败时使用空值
        }
        request.a("shipmentKey", shipmentKey);

        f.b.b_2 requester = f.b.e.j.a_2.b();
        c_2 callback = new c_2<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("GetHostPro", "GetHostPro getServerHost onError:" + throwable);
                if (iGetHost != null) {
                    iGetHost.onFail();
                }
            }

            @Override
            public void onSuccess(String o) {
                try {
                    JSONObject obj = new JSONObject(o);
                    String code = obj.getString("code");
                    // A non-success code or missing data calls neither onSuccess nor onFail, so
                    // the caller gets no answer.
                    if ("00000".equals(code)) {
                        JSONObject dataObj = (JSONObject) obj.opt("data");
                        if (dataObj != null) {
                            String serverUrl = dataObj.optString("serverUrl");
                            // optString gives "" when serverUrl is absent. That empty value is
                            // still stored and passed on, and the next call requests again.
                            b_2.a().a.a("host", serverUrl);

                            if (iGetHost != null) {
                                iGetHost.onSuccess(serverUrl);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (iGetHost != null) {
                        iGetHost.onFail();
                    }
                }
            }
        };
        ((f.b.g.a_2) requester).b(request, callback);
    }

}
