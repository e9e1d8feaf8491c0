// Stand-in for AgentWeb's URL loader: loads a URL with its extra HTTP headers in the WebView;
// httpHeaders keeps the header maps per URL.
package com.just.agentweb;

import android.webkit.WebView;

import java.util.Map;

public class UrlLoaderImpl {
    public final WebView webView;
    public final HttpHeaders httpHeaders = new HttpHeaders();

    public UrlLoaderImpl(WebView webView) {
        this.webView = webView;
    }

    public void loadUrl(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }
}
