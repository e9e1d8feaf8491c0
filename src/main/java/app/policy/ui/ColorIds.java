/*
 * Resource ids copied from R.color, so each colour still has to be resolved through a Context.
 */
package app.policy.ui;

import com.obvivex.onekeyclean.R;

/**
 * Colours of the consent and policy screens.
 */
public final class ColorIds {
    public static final int policy_common_color_484848 = R.color.policy_common_color_484848;
    public static final int policy_common_color_0c84ff = R.color.policy_common_color_0c84ff;
}
