/*
 * Holds a single ErrorLogger tagged "ui", created when the class loads and shared by every caller
 * of getLogger.
 */
package app.device;

public final class UiLog {
    private static final ErrorLogger logger;

    static {
        logger = new ErrorLogger("ui", 170);
    }

    public static final ErrorLogger getLogger() {
        return logger;
    }
}
