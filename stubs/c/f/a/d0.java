// Stand-in for the web view wrapper's life cycle holder (WebLifeCycle): keeps the WebView (a)
// whose onPause/onResume and timers the activity drives.
package c.f.a;

import android.webkit.WebView;

public class d0 {
    public final WebView a;

    public d0(WebView webView) {
        this.a = webView;
    }
}
