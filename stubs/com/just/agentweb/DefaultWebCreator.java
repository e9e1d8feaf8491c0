// Stand-in for AgentWeb's web creator: makes the real WebView inside a frame that also holds the
// progress indicator, and adds the frame to the parent.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class DefaultWebCreator {
    public final Activity activity;
    public final ViewGroup parent;
    public final ViewGroup.LayoutParams layoutParams;
    public FrameLayout frameLayout;
    public WebView webView;

    public DefaultWebCreator(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.activity = activity;
        this.parent = parent;
        this.layoutParams = layoutParams;
    }

    /**
     * In this stub each call makes new views, while AgentWeb's creator returns after the first
     * creation; ready() avoids a second call by checking webView first.
     */
    public WebView create() {
        frameLayout = new FrameLayout(activity);
        webView = new WebView(activity);
        frameLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams params = layoutParams != null ? layoutParams : new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (parent != null) {
            parent.addView(frameLayout, params);
        } else {
            activity.setContentView(frameLayout, params);
        }
        return webView;
    }
}
