// Stand-in for AgentWeb's life cycle holder: keeps the WebView whose onPause/onResume and timers
// the activity drives.
package com.just.agentweb;

import android.webkit.WebView;

public class WebLifeCycle {
    public final WebView webView;

    public WebLifeCycle(WebView webView) {
        this.webView = webView;
    }
}
