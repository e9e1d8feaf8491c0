package app.clean.image;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {
  public static SharedPreferences prefs;
  /**
   * The "config" preferences (mode 0, private) are cached on first use. Later calls ignore the
   * context passed in.
   */
  public static long getLongPref(Context context, String s, long def){
    if(prefs==null){
      prefs=context.getSharedPreferences("config",0);
    }
    return prefs.getLong(s,def);
  }

  public static void putLongPref(Context context, String s, long value){
    if(prefs==null){
      prefs=context.getSharedPreferences("config",0);
    }
    prefs.edit().putLong(s,value).apply();
  }
}
