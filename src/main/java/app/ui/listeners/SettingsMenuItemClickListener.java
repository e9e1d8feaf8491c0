/*
 * Handles taps in the settings menu list. It takes the tapped entry from the activity's menu
 * adapter and starts a screen chosen by the entry's id. The user_policy id opens a web view
 * loading the privacy policy address, and user_about opens the about screen. Entries that are
 * null, have an empty id or have any other id do nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obvivex.onekeyclean.activity.AboutActivity;
import com.obvivex.onekeyclean.activity.SettingsActivity;
import com.obvivex.onekeyclean.bean.HomeMenu;
import com.mitaren.policylib.AgentWebViewActivity;

public class SettingsMenuItemClickListener implements AdapterView.OnItemClickListener {

    public final SettingsActivity activity;

    public SettingsMenuItemClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row position is used as the index into the adapter's items.
        HomeMenu homemenu = activity.menuAdapter.menus.get(position);
        // TextUtils.isEmpty covers both a null and an empty id, so the comparisons below need no
        // further check.
        if (homemenu != null && !TextUtils.isEmpty(homemenu.id)) {
            if ("user_policy".equals(homemenu.id)) {
                Intent intent = new Intent(activity, AgentWebViewActivity.class);
                // The address to load is handed to the web view activity under the p_loadUrl extra
                // key.
                intent.putExtra("p_loadUrl", "https://policy.example/privacy_policy");
                activity.startActivity(intent);
            }
            if ("user_about".equals(homemenu.id)) {
                Intent aboutIntent = new Intent(activity, AboutActivity.class);
                activity.startActivity(aboutIntent);
            }
        }
    }

}
