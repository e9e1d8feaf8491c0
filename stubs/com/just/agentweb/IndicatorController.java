// Stand-in for AgentWeb's indicator controller: holds the progress indicator shown over the top
// of the WebView's frame.
package com.just.agentweb;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class IndicatorController {
    public final BaseIndicatorView indicator;

    public IndicatorController(FrameLayout frame) {
        indicator = new BaseIndicatorView(frame.getContext());
        int height = (int) (3 * frame.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height, Gravity.TOP));
    }
}
