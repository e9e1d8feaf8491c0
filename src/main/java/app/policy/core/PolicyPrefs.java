/*
 * Static field: null until first assigned, then shared by the whole process.
 */
package app.policy.core;

import android.content.SharedPreferences;

/**
 * The "config_policy" preferences that hold the consent flag "isFirst", opened once by whichever
 * of SplashActivity and StartClickListener comes first.
 */
public class PolicyPrefs {
    public static SharedPreferences preferences;
}
