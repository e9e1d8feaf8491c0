// Stand-in for AgentWeb's key event handler: the WebView whose history the Back key walks and the
// interceptor offered the key first.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * This stub handles no keys itself, unlike AgentWeb's.
 */
public class EventHandlerImpl {
    public final WebView webView;
    public final EventInterceptor interceptor;

    public EventHandlerImpl(WebView webView, EventInterceptor interceptor) {
        this.webView = webView;
        this.interceptor = interceptor;
    }
}
