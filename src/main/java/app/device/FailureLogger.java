/*
 * Error callback attached once per sequenced run; it logs a warning with the command's class name
 * and ignores the error value.
 */
package app.device;

import io.reactivex.functions.Consumer;


final class FailureLogger<T> implements Consumer {
    final DeviceCommand $command;

    FailureLogger(DeviceCommand deviceCommand) {
        this.$command = deviceCommand;
    }

    @Override
    public final void accept(Object obj) {
        ProductCommHolder.getProductComm().warn(this.$command.getClass().getSimpleName() + " failed out completely");
    }
}
