/*
 * Clickable text span that opens the "user_license" page through UserAgreeActivity.openPolicy, and
 * draws its text without underline in the color read from ColorIds.policy_common_color_0c84ff.
 */
package app.policy.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mitaren.policylib.UserAgreeActivity;

public class LicenseSpan extends ClickableSpan {
    public final UserAgreeActivity activity;

    public LicenseSpan(UserAgreeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        UserAgreeActivity.openPolicy(activity, "user_license");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The super call applies ClickableSpan's link look, color and underline, so the underline
        // is cleared and the color replaced only after it.
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(ColorIds.policy_common_color_0c84ff));
    }
}
