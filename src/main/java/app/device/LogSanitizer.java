/*
 * Masks values before they reach logs. When debugEnabled is false, the value is replaced by the
 * default sanitizer's fixed string; otherwise its String.valueOf text is returned.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class LogSanitizer {
    private static boolean debugEnabled;
    public static final LogSanitizer INSTANCE = new LogSanitizer();
    /**
     * Ignores its input and returns the same constant for every string, so different masked values
     * look identical.
     */
    private static Sanitizer sanitizer = (Sanitizer) (new Sanitizer() {
        @Override
        public final String sanitize(String info) {
            Intrinsics.checkNotNullParameter(info, "info");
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
        // String.valueOf turns null into "null", so the sanitizer's non-null check never fails
        // here.
        String stringInfo = String.valueOf(info);
        Intrinsics.checkNotNullExpressionValue(stringInfo, "java.lang.String.valueOf(info)");
        return !debugEnabled ? sanitizer.sanitize(stringInfo) : stringInfo;
    }
}
