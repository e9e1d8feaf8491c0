package app.policy.ui;

import android.view.View;

import com.mitaren.policylib.AgentWebViewActivity;

import c.f.a.c0;

public class RefreshClickListener implements View.OnClickListener {

    public final AgentWebViewActivity activity;

    public RefreshClickListener(AgentWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((c0) activity.mAgentWeb.c_4).l.reload();
    }
}
