package app.device;

/**
 * Masks values written to logs unless debug output is enabled.
 */
public final class LogSanitizer {
    private static boolean debugEnabled;
    public static final LogSanitizer INSTANCE = new LogSanitizer();
    /**
     * The default masking replaces any value with "XXX", so lengths and content are hidden.
     */
    private static Sanitizer sanitizer = (Sanitizer) (new Sanitizer() {
        @Override
        public final String sanitize(String info) {
            Preconditions.checkNotNullParameter(info, "info");
            return "XXX";
        }
    });

    private LogSanitizer() {
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    // Values are masked unless debug output is enabled
    public static String sanitize(Object info) {
        // A null input becomes the string "null" before masking.
        String stringInfo = String.valueOf(info);
        Preconditions.checkNotNullExpression(stringInfo, "java.lang.String.valueOf(info)");
        return !debugEnabled ? sanitizer.sanitize(stringInfo) : stringInfo;
    }
}
