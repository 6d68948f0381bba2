/*
 * Holds one shared ErrorLogger whose messages are prefixed "utility{10}".
 */
package app.device;

public final class LoggerHolder {
    private static final ErrorLogger utilityLogger = new ErrorLogger("utility", 10);

    public static final ErrorLogger getUtilityLogger() {
        return utilityLogger;
    }
}
