/*
 * Holds one shared ErrorLogger, named "presentation", that ViewDeviceBinding writes its debug
 * output to.
 */
package app.device;

public final class PresentationLog {
    private static final ErrorLogger logger = new ErrorLogger("presentation", 160);

    public static final ErrorLogger getLogger() {
        return logger;
    }
}
