/*
 * Rx Consumer that writes one debug line through ProductCommHolder's logger for each emission,
 * naming the DeviceCommand given at construction.
 */
package app.device;

import io.reactivex.functions.Consumer;

/**
 * Logs the command on success; the result value is ignored.
 */
final class SuccessLogger2<T> implements Consumer<T> {

    final DeviceCommand $command;

    SuccessLogger2(DeviceCommand $command) {
        this.$command = $command;
    }

    @Override
    public final void accept(T t) {
        ProductCommHolder.getProductComm().debug("%s succeeded", $command);
    }
}
