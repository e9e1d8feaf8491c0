/*
 * Decides from server config whether a feature may run, and keeps that config fresh.
 * updateFunctionConfig starts the chain: if four hours have passed since the last recorded
 * request, it calls requestActiveInfo. A successful reply there stores the activation-day count
 * and then calls requestFunctionControl, which stores the switch list and its version time through
 * DataStoreUtils. At use time, getActiveInfo and getFunctionManagerConfig read those stored values
 * back and isCanExecute combines them. Both requests join hosts directly to a path, so hosts needs
 * its trailing slash.
 */
package com.obvivex.onekeyclean.function;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能的一些配置管理：受保护时间、开关配置
 */
public class FunctionManager {

    public static final String TAG = "FunctionManager";

    public static int getActiveInfo() {
        return DataStoreUtils.getActiveInfo();
    }

    /**
     * Returns null, not an empty list, when nothing is stored, when the JSON fails to parse or
     * when it holds no entries, so callers must null-check; isCanExecute treats null as closed.
     */
    public static List<FunctionManagerBean> getFunctionManagerConfig() {
        try {
            String functionConfig = DataStoreUtils.getFunctionControl();
            if (TextUtils.isEmpty(functionConfig)) {
                return null;
            } else {
                // Gson needs the parameterized List<FunctionManagerBean> type so that the elements
                // come back as FunctionManagerBean rather than generic maps.
                Type type = TypeToken.getParameterized(List.class, FunctionManagerBean.class).getType();
                List<FunctionManagerBean> configs = (new Gson()).fromJson(functionConfig, type);
                if (configs != null && configs.size() > 0) {
                    return configs;
                } else {
                    Log.d("FunctionManager", "getFunctionManagerConfig  return false");
                    return null;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getFunctionManagerConfig " + e.getMessage());
        }
        return null;
    }

    /**
     * 功能是否开放
     */
    public static boolean isCanExecute(List<FunctionManagerBean> managerConfig, String type, int act_days) {
        // The first entry whose key equals type decides, and later duplicates are ignored. A null
        // or empty list, act_days of 0 or less (such as the -1 default from getActiveInfo) or no
        // matching key gives false. Any exception, such as a null type, is swallowed and also
        // gives false.
        try {
            if (managerConfig != null && managerConfig.size() > 0) {
                if (act_days > 0) {
                    for (FunctionManagerBean item : managerConfig) {
                        if (type.equals(item.getKey())) {
                            // Only status 1 counts as on; any other value closes the feature
                            // whatever the day count.
                            if (item.getStatus() == 1) {
                                return isNotInProtectDay(item, act_days);
                            } else {
                                return false;
                            }

                        }
                    }
                    return false;
                } else {
                    return false;
                }
            }
            Log.d("FunctionManager", "isCanExecute  return false type=" + type + " act_days=" + act_days);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * @param act_days 系统激活天数
     * @return true 表示符合
     */
    public static boolean isNotInProtectDay(FunctionManagerBean config, int act_days) {
        if (config == null) {
            return false;
        } else {
            // The test is strictly greater: with protectDay 3, act_days 3 gives false and act_days
            // 4 gives true.
            return config.getProtectDay() < act_days;
        }
    }

    /**
     * hosts 必须已经获取到了
     */
    public static void requestActiveInfo(final String hosts) {
        if (!TextUtils.isEmpty(hosts)) {
            final String url = hosts + "ics/api/actinfo/findActiveInfo";
            RequestParams request = new RequestParams(url, null, null, null);
            HttpManager requester = x.http();
            Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    Log.e("FunctionManager", "requestActiveInfo onError: " + throwable.getMessage());
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        // The day count is saved and the switch request is started only for code
                        // "00000" with a data object holding act_days, so the switch config is not
                        // refreshed when this step fails.
                        if ("00000".equals(code) && obj.has("data")) {
                            JSONObject dataObj = (JSONObject) obj.opt("data");
                            if (dataObj != null && dataObj.has("act_days")) {
                                int act_days = dataObj.getInt("act_days");
                                DataStoreUtils.saveActiveInfoTime(act_days);

                                // 请求开关配置
                                requestFunctionControl(hosts);
                            } else {
                                Log.e("FunctionManager", "requestActiveInfo data == null: ");
                            }
                        } else {
                            Log.e("FunctionManager", "requestActiveInfo code!=00000");
                        }

                        // The request time is saved after any reply whose code could be read, a
                        // non-success code included, so such a reply still postpones the next try
                        // by four hours. onError and a JSONException skip this save, leaving the
                        // next updateFunctionConfig free to retry.
                        DataStoreUtils.saveLastRequestTime(System.currentTimeMillis());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("FunctionManager", "requestActiveInfo JSONException: " + e);
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {
                }

                @Override
                public void onFinished() {
                }
            };
            requester.get(request, callback);
        }
    }

    /**
     * 需要提供hosts
     */
    public static void requestFunctionControl(final String hosts) {
        if (!TextUtils.isEmpty(hosts) && !hosts.equals("null")) {
            String url = hosts + "unity/api/manage/function/v1";

            RequestParams request = new RequestParams(url, null, null, null);
            // Sends the stored version time as updateTime, which is 0 when none has been saved
            // yet.
            request.addParameter("updateTime", String.valueOf(DataStoreUtils.getFunctionControlTime()));

            HttpManager requester = x.http();
            Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    Log.e(TAG, "requestFunctionControl onError: " + throwable);
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        if (!"00000".equals(code) || !obj.has("data")) {
                            Log.e(TAG, "requestFunctionControl code!=00000");
                            return;
                        }
                        String data = obj.getString("data");

                        FunctionManagerBeanRes res = null;
                        try {
                            if (!TextUtils.isEmpty(data)) {
                                // A Gson failure is only logged and leaves res null, so the stored
                                // config stays unchanged.
                                res = (new Gson()).fromJson(data, FunctionManagerBeanRes.class);
                            }
                        } catch (Exception e) {
                            Log.i("GsonParseUtils", "GsonParseUtils-parseSingleBean-e=" + e);
                        }

                        // An empty or missing result list keeps both the old config and the old
                        // version time; otherwise the time and the list are saved as two separate
                        // queued writes.
                        if (res != null && res.getResult() != null && res.getResult().size() > 0) {
                            DataStoreUtils.saveFunctionControlTime(res.getUpdateTime());
                            DataStoreUtils.saveFunctionControl(new Gson().toJson(res.getResult()));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "requestFunctionControl JSONException: " + e);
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

    /**
     * 超出4小时的轮训
     * @return true判断为需要请求
     */
    public static boolean shouldRequest() {
        long lastTime = DataStoreUtils.getLastRequestTime();

        long currentTime = System.currentTimeMillis();

        // 两次请求相隔时间
        long reTime = Math.abs(currentTime - lastTime);

        // 相隔四个小时,则再请求一次
        return reTime > 14400000L;
    }

    public static void updateFunctionConfig(final String hosts) {
        if (!TextUtils.isEmpty(hosts) && !"null".equals(hosts)) {
            if (shouldRequest()) {
                requestActiveInfo(hosts);
            }
        }
    }
}
