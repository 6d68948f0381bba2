/*
 * Maps two flags to one of four codes: 10003 when both are true, 10001 when only the first is,
 * 10002 when only the second is, and 10004 when neither is.
 */
package app.device;

public final class StatusCodes {
    public static final int resolveStatusCode(boolean z, boolean z2) {
        if (z && z2) {
            return 10003;
        }
        if (z) {
            return 10001;
        }
        if (z2) {
            return 10002;
        }
        return 10004;
    }
}
