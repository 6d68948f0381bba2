/*
 * Maps a 1-based retry number to a delay in milliseconds. The first retry waits one second, and
 * the delays grow along the table.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * Fibonacci based calculator for the number of ms to delay a retry by, capped at 300 seconds.
 */
public final class RetryDelayCalculator implements Function1<Integer, Long> {

    /**
     * Companion holder with no members. Its byte constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion((byte) 0);

    private static final Integer[] RETRY_DELAYS_MS =
            new Integer[] { 1000, 2000, 3000, 5000, 8000, 13000, 21000, 34000, 55000, 89000, 144000, 233000, 300000 };

    @NotNull
    @Override
    public Long invoke(Integer retryNumber) {
        // A null retryNumber throws NullPointerException during unboxing here.
        boolean valid = retryNumber > 0;
        if (!valid) {
            String message = "retryNumber should be at least 1 but was " + retryNumber;
            throw new IllegalArgumentException(message);
        } else {
            // Index clamps to the last entry. For example, 1 gives index 0 and 1000, 5 gives index
            // 4 and 8000, and 20 gives min(19, 12) = 12 and 300000.
            return (long) RETRY_DELAYS_MS[Math.min(retryNumber - 1, RETRY_DELAYS_MS.length - 1)];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
