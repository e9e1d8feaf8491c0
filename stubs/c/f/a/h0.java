// Stand-in for the web view wrapper's indicator controller (IndicatorController): holds the
// progress indicator (a) shown over the top of the WebView's frame.
package c.f.a;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class h0 {
    public final j a;

    public h0(FrameLayout frame) {
        a = new j(frame.getContext());
        int height = (int) (3 * frame.getResources().getDisplayMetrics().density);
        frame.addView(a, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height, Gravity.TOP));
    }
}
