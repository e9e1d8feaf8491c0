// Stand-in for androidx.fragment's FragmentActivity (not served here): the app uses no fragments,
// so it is the platform Activity under this name.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
