/*
 * Download listener for the policy web view. It turns every download request into an ACTION_VIEW
 * intent for the URL and ignores the user agent, content disposition, MIME type and length.
 */
package app.policy.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.mitaren.policylib.AgentWebViewActivity;

public class DownloadHandler implements DownloadListener {

    public final AgentWebViewActivity activity;

    public DownloadHandler(AgentWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        // The page cannot save files itself: the link is handed to another app (the browser).
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
