/*
 * Layout resource ids from R.layout, held as constants for the consent screen and the web policy
 * screen.
 */
package app.policy.ui;

import com.obvivex.onekeyclean.R;

/**
 * Layouts of the consent and policy screens.
 */
public final class LayoutIds {
    public static final int activity_user_agree = R.layout.activity_user_agree;
    public static final int activity_agentweb = R.layout.activity_agentweb;
}
