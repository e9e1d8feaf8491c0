/*
 * Click handler for the policy web screen's back button. It finishes the AgentWebViewActivity it
 * was built with.
 */
package app.policy.ui;

import android.view.View;

import com.mitaren.policylib.AgentWebViewActivity;

public class BackClickListener implements View.OnClickListener {

    public final AgentWebViewActivity activity;

    public BackClickListener(AgentWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The back button leaves the page at once, without walking the web history.
        activity.finish();
    }
}
