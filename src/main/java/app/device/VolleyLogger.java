/*
 * Stateless singleton that forwards each tag and message unchanged to Android's debug-level Log.
 */
package app.device;

import android.util.Log;

/**
 * Logger of the Volley request queue set-up.
 */
public final class VolleyLogger {
    public static final VolleyLogger INSTANCE = new VolleyLogger();

    private VolleyLogger() {
    }

    public final void log(String tag, String message) {
        Log.d(tag, message);
    }
}
