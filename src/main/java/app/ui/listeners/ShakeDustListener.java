/*
 * Gives the shake dust activity an alarm listener whose openFinishScreen starts the finish screen
 * with type dust, then closes the activity.
 */
package app.ui.listeners;

import android.content.Intent;

import app.ui.callbacks.AlarmListener;

import com.obvivex.onekeyclean.activity.ActionFinishActivity;
import com.obvivex.onekeyclean.activity.ShakeDustActivity;

public class ShakeDustListener implements AlarmListener{

    public final ShakeDustActivity activity;

    public ShakeDustListener(ShakeDustActivity activity) {
        this.activity = activity;
    }

    /**
     * The next screen is started before finish, so the dust screen is dropped from the back stack
     * and back does not return to it.
     */
    public void openFinishScreen() {
        activity.startActivity(new Intent(activity, ActionFinishActivity.class).putExtra("type", "dust"));
        activity.finish();
    }
}
