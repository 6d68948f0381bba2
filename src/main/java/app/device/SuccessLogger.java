/*
 * Success callback attached once per sequenced run; it logs the command's class name at debug
 * level and ignores the result.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class SuccessLogger<T> implements Consumer<T> {
    final DeviceCommand $command;

    SuccessLogger(DeviceCommand deviceCommand) {
        this.$command = deviceCommand;
    }

    @Override
    public final void accept(T t) {
        ProductCommHolder.getProductComm().debug(this.$command.getClass().getSimpleName() + " successful");
    }
}
