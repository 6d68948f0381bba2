package app.device;

/**
 * Holds the error logger used by UI utilities.
 */
public final class UiScheduler {

    /**
     * Created once for the whole class and shared by every caller.
     */
    private static final ErrorLogger UI_SCHEDULER = new ErrorLogger("util_ui", 10) ;

    public static ErrorLogger getScheduler() {
        return UI_SCHEDULER;
    }
}
