/*
 * Web view client that sets activity.ready to true after the default handling once a page finishes
 * loading. Nothing here sets it back to false.
 */
package app.policy.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitaren.policylib.AgentWebViewActivity;

public class WebClientHandler extends WebViewClient {

    public final AgentWebViewActivity activity;

    public WebClientHandler(AgentWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.ready = true;
    }
}
