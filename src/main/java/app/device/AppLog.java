/*
 * Holds one process-wide ErrorLogger, created when the class loads; both accessors return that
 * same instance.
 */
package app.device;

public final class AppLog {
    private static final ErrorLogger logger = new ErrorLogger("app", 180);

    public static final ErrorLogger getLogger() {
        return logger;
    }

    public static final ErrorLogger logger() {
        return logger;
    }
}
