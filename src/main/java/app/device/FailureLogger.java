package app.device;

import app.device.ccn;

/**
 * Runs once all attempts have failed; it only logs.
 */
final class FailureLogger<T> implements ccn {
    final DeviceCommand $command;

    FailureLogger(DeviceCommand deviceCommand) {
        this.$command = deviceCommand;
    }

    @Override
    public final void accept(Object obj) {
        ProductCommHolder.getProductComm().warn(this.$command.getClass().getSimpleName() + " failed out completely");
    }
}
