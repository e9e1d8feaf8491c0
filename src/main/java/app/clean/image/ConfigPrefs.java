package app.clean.image;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {
  public static SharedPreferences prefs;
  /**
   * The "config" preferences (private) are cached on first use. Later calls ignore the
   * context passed in.
   */
  public static long getLongPref(Context context, String key, long def){
    if(prefs==null){
      prefs=context.getSharedPreferences("config",Context.MODE_PRIVATE);
    }
    return prefs.getLong(key,def);
  }

  public static void putLongPref(Context context, String key, long value){
    if(prefs==null){
      prefs=context.getSharedPreferences("config",Context.MODE_PRIVATE);
    }
    prefs.edit().putLong(key,value).apply();
  }
}
