/*
 * On click, reports RESULT_CANCELED with an empty Intent to whoever started the activity, then
 * finishes it, storing nothing.
 */
package app.policy.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mitaren.policylib.UserAgreeActivity;

public class QuitClickListener implements View.OnClickListener {

    public final UserAgreeActivity activity;

    public QuitClickListener(UserAgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent resultIntent = new Intent();
        // Must come before finish() for the caller to receive this result.
        activity.setResult(Activity.RESULT_CANCELED, resultIntent);
        activity.finish();
    }
}
