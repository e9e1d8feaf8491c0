// Stand-in for the web view wrapper's main class (AgentWeb): a builder that places a real
// android.webkit.WebView (with a progress indicator) in the given parent, and the pieces the
// caller reads after "ready": the creator (c_4), URL loader (q), life cycle (r), indicator (f).
package c.f.a;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class c_2 {

    /** The builder's choices. */
    public final b_2 a;
    /** Creator of the WebView. */
    public c0 c_4;
    /** Indicator controller, set when the builder asks for the default indicator. */
    public h0 f;
    /** Key event handler, built by the caller on the first key press. */
    public e0 j;
    /** URL loader. */
    public d1 q;
    /** Life cycle of the WebView. */
    public d0 r;
    /** Full screen video handler; this stand-in shows no full screen view, so it stays unset. */
    public j0 s;
    /** Event interceptor taken from s. */
    public f0 z;

    public c_2(b_2 builder, Object unused) {
        this.a = builder;
        this.c_4 = new c0(builder.a, builder.b, builder.g);
    }

    public static b_2 a(Activity activity) {
        return new b_2(activity);
    }

    /** Creates the WebView in its parent and connects the clients (once). */
    public void b() {
        if (c_4.l != null) {
            return;
        }
        WebView webView = c_4.a();
        if (a.f) {
            f = new h0(c_4.m);
        }
        webView.setWebViewClient(a.h != null ? a.h : new WebViewClient());
        WebChromeClient chrome = a.i != null ? a.i : new WebChromeClient();
        webView.setWebChromeClient(f == null ? chrome : new a_2(chrome, f.a));
        q = new d1(webView);
        r = new d0(webView);
    }

    /** Builder: a = activity, b = parent, g = layout params in the parent, f = show the default
     *  indicator, q = security check, h = web view client, i = chrome client, D = 1 when the
     *  caller must give a parent (0 for an activity). */
    public static class b_2 {
        public Activity a;
        public ViewGroup b;
        public ViewGroup.LayoutParams g;
        public boolean f;
        public e_2 q;
        public WebViewClient h;
        public WebChromeClient i;
        public int D = 0;

        public b_2(Activity activity) {
            this.a = activity;
        }
    }

    /** The wrapper before its web view exists: a() makes it ready, b_4 tells it is. */
    public static class d_2 {
        public final c_2 a;
        public boolean b_4;

        public d_2(c_2 agentWeb) {
            this.a = agentWeb;
        }

        public d_2 a() {
            if (!b_4) {
                a.b();
                b_4 = true;
            }
            return this;
        }
    }

    /** Security check level of the JavaScript interfaces; none are added through this stand-in. */
    public enum e_2 {
        STRICT_CHECK
    }

    /** Moves the indicator with the page progress and hands the callbacks to the caller's client. */
    public static class a_2 extends WebChromeClient {
        public final WebChromeClient a;
        public final j b;

        public a_2(WebChromeClient delegate, j indicator) {
            this.a = delegate;
            this.b = indicator;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            b.a(newProgress);
            a.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            a.onReceivedTitle(view, title);
        }
    }
}
