/*
 * Stores and reads integers in the app's default SharedPreferences. ScrollingScreen keeps its text
 * size under "textsize" this way.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    public static void saveInt(Context context, String key, Integer value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(key, value);
        // commit writes synchronously, blocking the calling thread until the write is done.
        ed.commit();
    }

    public static Integer loadInt(Context context, String key, Integer valueDefault) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is unboxed, so a null valueDefault fails.
        return sp.getInt(key, valueDefault);
    }

    public static String appendHindi(String myString){
        // Last step of the key chain in AppConfig.getKey.
        return myString.concat("hindi");
    }
}
