/*
 * Checks the standby minutes the device reports after a write against the requested minutes,
 * passing the value through on a match and failing the Single otherwise.
 */
package app.device;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class StandbyTimerVerifier implements Function<Integer, Single> {
    @Override
    public final Single apply(Integer latestMinutes) {
        Intrinsics.checkParameterIsNotNull(latestMinutes, "latestMinutes");
        // Logged on every call, without the LogSanitizer debug check used by AudioSourceFetcher.
        ProductCommHolder.getProductComm().debug("Set auto-off to %s, requested %s", latestMinutes, minutes);

        // Fails when the device reports a different value than requested
        if (latestMinutes.intValue() != minutes) {
            // Example: if 20 is requested and the device reports 30, the message is "Could not set
            // auto-off to 20, auto-off is set to 30".
            return Single.error((Throwable)new IllegalStateException("Could not set auto-off to " + minutes + ", auto-off is set to " + latestMinutes));
        }
        Single justMinutes = Single.just(latestMinutes);
        return  justMinutes;
    }

    StandbyTimerVerifier(int minutes) {
        this.minutes = minutes;
    }
    final int minutes;
}
