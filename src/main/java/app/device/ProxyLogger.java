/*
 * Keeps one shared logger instance; init rejects a null context and stores that context's
 * application context, and e writes a message at error level through Android's Log under the given
 * tag.
 */
package app.device;

import android.content.Context;
import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logger of the product proxy service; init keeps the application context and turns it on.
 */
public final class ProxyLogger {
    public static final ProxyLogger INSTANCE = new ProxyLogger();

    private Context context;

    private ProxyLogger() {
    }

    public final void init(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context.getApplicationContext();
    }

    public final void e(String tag, String message) {
        Log.e(tag, message);
    }
}
