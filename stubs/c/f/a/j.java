// Stand-in for the web view wrapper's progress indicator (BaseIndicatorSpec): a thin horizontal
// progress bar; b() shows it, a(progress) moves it and hides it when the page is done.
package c.f.a;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class j extends ProgressBar {

    public j(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setVisibility(View.GONE);
    }

    public void b() {
        setProgress(0);
        setVisibility(View.VISIBLE);
    }

    public void a(int progress) {
        setProgress(progress);
        setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
