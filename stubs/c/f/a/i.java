// Stand-in for the web view wrapper's utilities (AgentWebUtils): a(webView) takes a WebView out of
// its parent and destroys it.
package c.f.a;

import android.view.ViewGroup;
import android.webkit.WebView;

public class i {
    public static void a(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
