/*
 * Shows one web page whose URL comes from the "p_loadUrl" intent extra, building an AgentWeb
 * instance by hand inside the web_view container and loading the URL with a header map kept per
 * URL. After loading, it sets WebView options and a download listener; with no URL the activity
 * finishes instead. mAgentWeb links onCreate to the later callbacks: pause, resume and destroy
 * reach the WebView only when it is set, and the back key is offered to an interceptor, then to
 * web history.
 */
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

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.BaseIndicatorView;
import com.just.agentweb.EventHandlerImpl;
import com.just.agentweb.EventInterceptor;
import com.just.agentweb.HttpHeaders;
import com.just.agentweb.IVideo;
import com.just.agentweb.UrlLoaderImpl;
import com.just.agentweb.VideoImpl;
import com.just.agentweb.WebLifeCycle;
import app.policy.ui.BackClickListener;
import app.policy.ui.DownloadHandler;
import app.policy.ui.LayoutIds;
import app.policy.ui.RefreshClickListener;
import app.policy.ui.ViewIds;
import app.policy.ui.WebChromeHandler;
import app.policy.ui.WebClientHandler;

import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class AgentWebViewActivity extends Activity {

    /**
     * A non-empty value here when onCreate runs wins over the intent extra.
     */
    public String mUrl = null;

    public ImageView mRefreshIv;
    public TextView mTitleTextView;
    public String mTitle = null;
    public String TAG = "_AgentWebViewActivity";
    public AgentWeb mAgentWeb;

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
        // The extra key must match the one that UserAgreeActivity.openPolicy puts.
        if (TextUtils.isEmpty(mUrl)){
            mUrl = intent.getStringExtra("p_loadUrl");
        }
        if(!TextUtils.isEmpty(mUrl)) {
            Log.i(TAG, "=initView==>mUrl==" + mUrl);

            mTitleTextView = findViewById(ViewIds.tv_title);
            mRefreshIv = findViewById(ViewIds.btn_refresh);

            WebChromeHandler webChromeHandler = new WebChromeHandler(this);

            WebClientHandler webClientHandler = new WebClientHandler(this);

            AgentWeb.AgentBuilder builder = AgentWeb.with(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Builder fields are filled directly; the chrome and client handlers receive this
            // activity.
            builder.parent = findViewById(ViewIds.web_view);
            builder.layoutParams = layoutParams;
            builder.enableIndicator = true;
            builder.securityType = AgentWeb.SecurityType.STRICT_CHECK;
            builder.webChromeClient = webChromeHandler;
            builder.webViewClient = webClientHandler;
            // When tagType is 1 and no view with ViewIds.web_view exists, this throws before any
            // WebView is built.
            if (builder.tagType == 1 && builder.parent == null) {
                throw new NullPointerException("ViewGroup is null,Please check your parameters .");
            }
            AgentWeb.PreAgentWeb preAgentWeb = new AgentWeb.PreAgentWeb(new AgentWeb(builder, null));

            // ready() is called a second time only when isReady is still false after the first
            // call.
            preAgentWeb.ready();
            String url = mUrl;
            if(!preAgentWeb.isReady) {
                preAgentWeb.ready();
            }
            AgentWeb agentWeb = preAgentWeb.agentWeb;
            UrlLoaderImpl urlLoader = agentWeb.urlLoader;
            HttpHeaders httpHeaders = urlLoader.httpHeaders;
            // Headers are stored per URL without its query part
            String headerKey = url;
            int queryIndex;
            // The test is "> 0", so a '?' at index 0 keeps the whole URL as the key; for example
            // "page?a=1" has '?' at 4 and gives the key "page".
            if (!TextUtils.isEmpty(url) && (queryIndex = url.indexOf("?")) > 0) {
                headerKey = url.substring(0, queryIndex);
            }
            Map<String, String> headers;
            // A new empty map is stored under the key before loading, so later loads of the same
            // key get this same map instance.
            if (httpHeaders.headers.get(headerKey) == null) {
                headers = new androidx.collection.ArrayMap<>();
                httpHeaders.headers.put(headerKey, headers);
            } else {
                headers = httpHeaders.headers.get(headerKey);
            }
            urlLoader.loadUrl(url, headers);
            // The progress indicator is shown only when a URL was loaded and both the controller
            // and its indicator exist.
            if(!TextUtils.isEmpty(url) && agentWeb.indicatorController != null){
                BaseIndicatorView indicator = agentWeb.indicatorController.indicator;
                if(indicator != null){
                    indicator.show();
                }
            }
            // The field stays null when no URL was given, which is what the lifecycle methods
            // check for.
            this.mAgentWeb = preAgentWeb.agentWeb;
            WebSettings settings = this.mAgentWeb.webCreator.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE );
            settings.setDefaultTextEncodingName("utf-8");

            // Downloads started by the page go to DownloadHandler instead of the WebView's default
            // handling.
            agentWeb.webCreator.webView.setDownloadListener(new DownloadHandler(this));

        }else{
            // mAgentWeb stays null on this path, so the lifecycle methods skip the WebView.
            finish();
        }
        // The refresh button is looked up only when a URL was given, while the back listener below
        // is attached on both paths.
        if(mRefreshIv != null) //设置刷新按钮的点击监听器
            mRefreshIv.setOnClickListener(new RefreshClickListener(this));
        findViewById(ViewIds.btn_back).setOnClickListener(new BackClickListener(this));//设置返回按钮的点击监听器
    }

    @Override
    public void onDestroy() { //释放WebView
        // pauseTimers from onPause applies to every WebView in the process, so timers are resumed
        // before this WebView is cleared so that they do not stay paused.
        super.onDestroy();
        if (mAgentWeb != null) {
            WebLifeCycle webLifeCycle = mAgentWeb.webLifeCycle;
            if (webLifeCycle.webView != null) {
                webLifeCycle.webView.resumeTimers();
            }
            AgentWebUtils.clearWebView(webLifeCycle.webView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //处理back键
        // The key handler is built on the first key press and cached in eventHandler. An
        // interceptor is taken from the video handler only when it is a VideoImpl.
        if (mAgentWeb.eventHandler == null) {
            WebView webView = mAgentWeb.webCreator.webView;
            EventInterceptor eventInterceptor = mAgentWeb.eventInterceptor;
            if (eventInterceptor == null) {
                IVideo video = mAgentWeb.video;
                if (video instanceof VideoImpl) {
                    eventInterceptor = (EventInterceptor) video;
                    mAgentWeb.eventInterceptor = eventInterceptor;
                } else {
                    eventInterceptor = null;
                }
            }
            mAgentWeb.eventHandler = new EventHandlerImpl(webView, eventInterceptor);
        }
        EventHandlerImpl eventHandler = mAgentWeb.eventHandler;
        boolean handled = false;
        // Back is first offered to the interceptor, then used for web history. If neither consumes
        // it, the default Activity handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (eventHandler.interceptor != null && eventHandler.interceptor.event()) {
                handled = true;
            } else if (eventHandler.webView != null && eventHandler.webView.canGoBack()) {
                eventHandler.webView.goBack();
                handled = true;
            }
        }
        // Returns true when the interceptor or web history consumed back; otherwise the default
        // Activity handling decides.
        return handled || super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers acts on all WebViews in the process, and onResume undoes both calls.
        if (mAgentWeb != null)  {
            WebLifeCycle webLifeCycle = mAgentWeb.webLifeCycle;
            if (webLifeCycle.webView != null) {
                webLifeCycle.webView.onPause();
                webLifeCycle.webView.pauseTimers();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            WebLifeCycle webLifeCycle = mAgentWeb.webLifeCycle;
            if (webLifeCycle.webView != null) {
                webLifeCycle.webView.onResume();
                webLifeCycle.webView.resumeTimers();
            }
        }
    }
}
