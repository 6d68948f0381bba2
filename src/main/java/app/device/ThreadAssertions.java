package app.device;

import android.os.Looper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Assertions about what Thread code is executed on.
 */
public final class ThreadAssertions {

    private ThreadAssertions() {

    }

    public static final ThreadAssertions INSTANCE = new ThreadAssertions();

    /**
     * On by default, and nothing shown here ever turns it off.
     */
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    private  static boolean strict = true;

    /**
     * Throws if called on the main thread while assertions are enabled.
     */
    public static void assertNotOnMainThread() {
        if (enabled) {
            Thread currentThread = Thread.currentThread();
            Looper mainLooper = Looper.getMainLooper();
            Intrinsics.checkExpressionValueIsNotNull(mainLooper, "Looper.getMainLooper()");
            // The check compares threads by identity with the main looper's own thread.
            if (Intrinsics.areEqual(currentThread, mainLooper.getThread())) {
                throw (new IllegalStateException("assertNotOnMainThread called from main thread."));
            }
        }

    }
}
