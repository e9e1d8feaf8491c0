/*
 * Click handler that reloads the current page of the activity's web view, which it reaches through
 * mAgentWeb.webCreator.webView.
 */
package app.policy.ui;

import android.view.View;

import com.mitaren.policylib.AgentWebViewActivity;

public class RefreshClickListener implements View.OnClickListener {

    public final AgentWebViewActivity activity;

    public RefreshClickListener(AgentWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mAgentWeb.webCreator.webView.reload();
    }
}
