/*
 * Error callback that logs, at debug level, which command failed and the simple class name of the
 * error, such as TimeoutException.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class TimeoutFailureLogger<T> implements Consumer<Throwable> {

    final DeviceCommand $command;

    TimeoutFailureLogger(DeviceCommand $command) {
        this.$command = $command;
    }

    @Override
    public final void accept(Throwable th) {
        // Only the exception's class name is logged, not its message.
        ProductCommHolder.getProductComm().debug("%s failed due to %s", $command, th.getClass().getSimpleName());
    }
}
