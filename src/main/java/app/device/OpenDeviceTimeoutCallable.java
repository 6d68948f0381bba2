/*
 * When called, it always throws a TimeoutException whose message holds the sanitized device id and
 * the fixed 20000 ms limit. findOpenDevice defers it, so the error is raised only when the timeout
 * fallback is subscribed.
 */
package app.device;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

final class OpenDeviceTimeoutCallable implements Callable {
    final String deviceId;
    final long timeoutMs;

    @Override
    public final Object call() throws Exception {
        String message = "Timed out finding open device " + LogSanitizer.sanitize(deviceId) + " in " + timeoutMs + " ms";
        throw new TimeoutException(message);
    }

    OpenDeviceTimeoutCallable(String deviceId) {
        this.deviceId = deviceId;
        // Appears only in the message; the real limit is the separate 20000 ms value passed to
        // timeout in findOpenDevice.
        this.timeoutMs = 20000L;
    }
}
