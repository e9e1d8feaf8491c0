// Stand-in for the web view wrapper's URL loader (UrlLoader): loads a URL with its extra HTTP
// headers in the WebView; b_4 keeps the header maps per URL.
package c.f.a;

import android.webkit.WebView;

import java.util.Map;

public class d1 {
    public final WebView a;
    public final g0 b_4 = new g0();

    public d1(WebView webView) {
        this.a = webView;
    }

    public void a(String url, Map<String, String> headers) {
        a.loadUrl(url, headers);
    }
}
