/*
 * Writes a debug line under the tag Univerozum; a null text is logged as "null".
 */
package sk.selsavo.framework.helpers;

import android.util.Log;

public class Logger {

    public static void log(String text) {
        Log.d("Univerozum", String.valueOf(text));
    }
}
