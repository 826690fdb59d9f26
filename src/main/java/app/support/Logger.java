/*
 * Logs a message at error level under the given tag.
 */
package app.support;

import android.util.Log;

public class Logger {

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
