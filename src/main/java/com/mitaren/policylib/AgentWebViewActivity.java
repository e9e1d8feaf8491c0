package com.mitaren.policylib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.CommonUtils;

import c.f.a.c0;
import c.f.a.c_2;
import c.f.a.d0;
import c.f.a.d1;
import c.f.a.e0;
import c.f.a.e1;
import c.f.a.f0;
import c.f.a.g0;
import c.f.a.i;
import c.f.a.j;
import c.f.a.j0;
import app.policy.ui.BackClickListener;
import app.policy.ui.DownloadHandler;
import app.policy.ui.LayoutIds;
import app.policy.ui.RefreshClickListener;
import app.policy.ui.ViewIds;
import app.policy.ui.WebChromeHandler;
import app.policy.ui.WebClientHandler;

import java.util.Map;

/**
 * Shows the page named by the "p_loadUrl" extra in a web view, and finishes at once when no URL is
 * available.
 */
@SuppressLint("SetJavaScriptEnabled")
public class AgentWebViewActivity extends Activity {

    public String mUrl = null;

    public ImageView mRefreshRefeshIv;
    public TextView mTitleTextView;
    public String mTitle = null;
    public String TAG = "_AgentWebViewActivity";
    public c_2 mAgentWeb;

    public boolean ready = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Window window = getWindow();
        window.setStatusBarColor(CommonUtils.isNightMode(this) ? Color.BLACK : Color.WHITE);
        CommonUtils.adaptNavigationBarColor(this, window);
        CommonUtils.adaptStatusBarIcons(this);
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_agentweb);

        Intent intent = getIntent();
        // The intent is read only when mUrl is still empty, so a value already held in the field
        // takes precedence.
        if (TextUtils.isEmpty(mUrl)){
            mUrl = intent.getStringExtra("p_loadUrl");
        }
        if(!TextUtils.isEmpty(mUrl)) {
            Log.i(TAG, "=initView==>mUrl==" + mUrl);

            mTitleTextView = findViewById(ViewIds.tv_title);
            mRefreshRefeshIv = findViewById(ViewIds.btn_refresh);

            WebChromeHandler mWebChromeHandler = new WebChromeHandler(this);

            WebClientHandler mWebViewClientHandelr = new WebClientHandler(this);

            c_2.b_2 mBuilder = c_2.a(this);
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mBuilder.b = (ViewGroup)findViewById(ViewIds.web_view);
            mBuilder.g = mLayoutParams;
            mBuilder.f =  true;
            mBuilder.q =  c_2.e_2.STRICT_CHECK;
            mBuilder.i = mWebChromeHandler;
            mBuilder.h =  mWebViewClientHandelr;
            if (mBuilder.D == 1 && mBuilder.b == null) {
                throw new NullPointerException("ViewGroup is null,Please check your parameters .");
            }
            c_2.d_2 permissionInterceptor = new  c_2.d_2(new c_2(mBuilder,null));

            permissionInterceptor.a();
            String url = mUrl;
            if(!permissionInterceptor.b_4) {
                permissionInterceptor.a();
            }
            c_2 mAgentWeb = permissionInterceptor.a;
            d1 iMainFrameErrorViewResource =  (d1)mAgentWeb.q;
            g0 httpHeaders = iMainFrameErrorViewResource.b_4;
            // Headers are stored per URL without its query part
            String headerKey = url;
            int queryIndex;
            if (!TextUtils.isEmpty(url) && (queryIndex = url.indexOf("?")) > 0) {
                headerKey = url.substring(0, queryIndex);
            }
            Map<String, String> mHeaders;
            // The header map for this key is reused or created and registered, so later loads of
            // the same key share one map.
            if (httpHeaders.a.get(headerKey) == null) {
                mHeaders = new androidx.collection.ArrayMap<>();
                httpHeaders.a.put(headerKey, mHeaders);
            } else {
                mHeaders = httpHeaders.a.get(headerKey);
            }
            iMainFrameErrorViewResource.a(url, mHeaders);
            if(!TextUtils.isEmpty(url) && mAgentWeb.f != null){
                j e = mAgentWeb.f.a;
                if(e != null){
                    e.b();
                }
            }
            // The local mAgentWeb shadows this field until here. The field stays null when no URL
            // was given, which is what the lifecycle methods check for.
            this.mAgentWeb = permissionInterceptor.a;
            WebSettings settings = ((c0)this.mAgentWeb.c_4).l.getSettings();
            // With LOAD_NO_CACHE every load goes to the network. MIXED_CONTENT_ALWAYS_ALLOW lets
            // https pages pull http subresources.
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE );
            settings.setDefaultTextEncodingName("utf-8");

            ((c0)mAgentWeb.c_4).l.setDownloadListener(new DownloadHandler(this));

        }else{
            finish();
        }
        // The refresh view is only looked up when a URL was present, hence the null check.
        if(mRefreshRefeshIv != null) //设置刷新按钮的点击监听器
            mRefreshRefeshIv.setOnClickListener(new RefreshClickListener(this));
        findViewById(ViewIds.btn_back).setOnClickListener(new BackClickListener(this));//设置返回按钮的点击监听器
    }

    @Override
    public void onDestroy() { //释放WebView
        // Timers are resumed before teardown because pauseTimers in onPause affects every WebView
        // in the process, not only this one.
        super.onDestroy();
        if (mAgentWeb != null) {
            d0 WebCreator =  (d0)mAgentWeb.r;
            if (WebCreator.a != null) {
                WebCreator.a.resumeTimers();
            }
            i.a(WebCreator.a);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //处理back键
        // The key handler is built on the first key press and cached in j. An interceptor is taken
        // from s only when it is an e1.
        if (mAgentWeb.j == null) {
            WebView webView = ((c0) mAgentWeb.c_4).l;
            f0 eventInterceptor = mAgentWeb.z;
            if (eventInterceptor == null) {
                j0 video = mAgentWeb.s;
                if (video instanceof e1) {
                    eventInterceptor = (f0) video;
                    mAgentWeb.z = eventInterceptor;
                } else {
                    eventInterceptor = null;
                }
            }
            mAgentWeb.j = new e0(webView, eventInterceptor);
        }
        e0 keyEventNode = mAgentWeb.j;
        boolean state = false;
        // Back is first offered to keyEventNode.b, then used for web history. If neither consumes
        // it, the default Activity handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEventNode.b != null && keyEventNode.b.a()) {
                state = true;
            } else if (keyEventNode.a != null && keyEventNode.a.canGoBack()) {
                keyEventNode.a.goBack();
                state = true;
            }
        }
        return state || super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers is process-wide. onResume reverses both calls in the same order.
        if (mAgentWeb != null)  {
            d0 iAgentWebSettings = (d0)mAgentWeb.r;
            if (iAgentWebSettings.a != null) {
                iAgentWebSettings.a.onPause();
                iAgentWebSettings.a.pauseTimers();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            d0 iAgentWebSettings = (d0)mAgentWeb.r;
            if (iAgentWebSettings.a != null) {
                iAgentWebSettings.a.onResume();
                iAgentWebSettings.a.resumeTimers();
            }
        }
    }
}
