// Stand-in for AgentWeb's progress indicator: a thin horizontal progress bar; show() shows it,
// updateProgress moves it and hides it when the page is done.
package com.just.agentweb;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class BaseIndicatorView extends ProgressBar {

    public BaseIndicatorView(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setVisibility(View.GONE);
    }

    public void show() {
        setProgress(0);
        setVisibility(View.VISIBLE);
    }

    public void updateProgress(int progress) {
        setProgress(progress);
        setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
