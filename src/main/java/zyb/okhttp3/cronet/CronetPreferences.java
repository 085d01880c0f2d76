/*
 * Static helpers over one lazily opened private SharedPreferences file that read and write string
 * values; a missing key reads as an empty string.
 */
package zyb.okhttp3.cronet;

import android.content.Context;
import android.content.SharedPreferences;

public class CronetPreferences {
  private static SharedPreferences sharedPreferences;

  public static SharedPreferences getPreferences(Context context) {
    if (null == sharedPreferences) {
      sharedPreferences = context.getSharedPreferences("cronet_preference", Context.MODE_PRIVATE);
    }
    return sharedPreferences;
  }

  public static String getString2(Context context, String key) {
    return getPreferences(context).getString(key, "");
  }

  public static void putString2(Context context, String key, String value) {
    // apply() writes to disk asynchronously, so this returns before the value is persisted.
    getPreferences(context).edit().putString(key, value).apply();
  }

}
