// Stand-in for the web view wrapper's key event handler (EventHandler): the WebView whose history
// the Back key walks (a) and the interceptor offered the key first (b).
package c.f.a;

import android.webkit.WebView;

public class e0 {
    public final WebView a;
    public final f0 b;

    public e0(WebView webView, f0 interceptor) {
        this.a = webView;
        this.b = interceptor;
    }
}
