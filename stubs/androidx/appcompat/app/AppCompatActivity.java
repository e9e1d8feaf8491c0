// Stand-in for androidx.appcompat's AppCompatActivity (not served here): the screens run on the
// platform Activity with a framework theme, so nothing is added to FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
