// Stand-in for the web view wrapper's web creator (DefaultWebCreator): makes the real WebView
// (l) inside a frame (m) that also holds the progress indicator, and adds the frame to the parent.
package c.f.a;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class c0 {
    public final Activity a;
    public final ViewGroup b;
    public final ViewGroup.LayoutParams c;
    public FrameLayout m;
    public WebView l;

    public c0(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
        this.a = activity;
        this.b = parent;
        this.c = params;
    }

    public WebView a() {
        m = new FrameLayout(a);
        l = new WebView(a);
        m.addView(l, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams params = c != null ? c : new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (b != null) {
            b.addView(m, params);
        } else {
            a.setContentView(m, params);
        }
        return l;
    }
}
