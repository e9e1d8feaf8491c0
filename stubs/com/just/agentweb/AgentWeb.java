// Stand-in for the web view wrapper AgentWeb (com.just.agentweb, not served here): a builder that
// places a real android.webkit.WebView (with a progress indicator) in the given parent, and the
// pieces the caller reads after "ready": the creator, URL loader, life cycle and indicator.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    public final AgentBuilder builder;
    public DefaultWebCreator webCreator;
    /** Set when the builder asks for the default indicator. */
    public IndicatorController indicatorController;
    /** Built by the caller on the first key press. */
    public EventHandlerImpl eventHandler;
    public UrlLoaderImpl urlLoader;
    public WebLifeCycle webLifeCycle;
    /** Full screen video handler; this stand-in shows no full screen view, so it stays unset. */
    public IVideo video;
    /** Taken from video. */
    public EventInterceptor eventInterceptor;

    public AgentWeb(AgentBuilder builder, Object unused) {
        this.builder = builder;
        this.webCreator = new DefaultWebCreator(builder.activity, builder.parent, builder.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Creates the WebView in its parent and connects the clients (once). */
    public void ready() {
        if (webCreator.webView != null) {
            return;
        }
        // This stub applies no WebSettings, so JavaScript stays off, unlike AgentWeb, whose
        // default settings turn it on.
        WebView webView = webCreator.create();
        if (builder.enableIndicator) {
            indicatorController = new IndicatorController(webCreator.frameLayout);
        }
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        WebChromeClient chrome = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        webView.setWebChromeClient(indicatorController == null ? chrome
                : new IndicatorChromeClient(chrome, indicatorController.indicator));
        urlLoader = new UrlLoaderImpl(webView);
        webLifeCycle = new WebLifeCycle(webView);
    }

    /** The builder's choices; tagType 1 means the caller must give a parent (0 for an activity). */
    public static class AgentBuilder {
        public Activity activity;
        public ViewGroup parent;
        public ViewGroup.LayoutParams layoutParams;
        public boolean enableIndicator;
        public SecurityType securityType;
        public WebViewClient webViewClient;
        public WebChromeClient webChromeClient;
        public int tagType = 0;

        public AgentBuilder(Activity activity) {
            this.activity = activity;
        }
    }

    /** The wrapper before its web view exists: ready() makes it ready, isReady tells it is. */
    public static class PreAgentWeb {
        public final AgentWeb agentWeb;
        public boolean isReady;

        public PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!isReady) {
                agentWeb.ready();
                isReady = true;
            }
            return this;
        }
    }

    /** Security check level of the JavaScript interfaces; none are added through this stand-in. */
    public enum SecurityType {
        STRICT_CHECK
    }

    /** Moves the indicator with the page progress and hands the callbacks to the caller's client. */
    public static class IndicatorChromeClient extends WebChromeClient {
        public final WebChromeClient delegate;
        public final BaseIndicatorView indicator;

        public IndicatorChromeClient(WebChromeClient delegate, BaseIndicatorView indicator) {
            this.delegate = delegate;
            this.indicator = indicator;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            indicator.updateProgress(newProgress);
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
        }
    }
}
