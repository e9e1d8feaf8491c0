/*
 * Chrome client that copies each received page title into the activity's mTitle field and into its
 * title text view.
 */
package app.policy.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mitaren.policylib.AgentWebViewActivity;

public class WebChromeHandler extends WebChromeClient {

    public final AgentWebViewActivity activity;

    public WebChromeHandler(AgentWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The page's own title is shown in the title bar.
        activity.mTitle = title;
        // The text view may be null when a title arrives; the title is still kept in mTitle.
        if (activity.mTitleTextView != null) {
            activity.mTitleTextView.setText(title);
        }
    }
}
