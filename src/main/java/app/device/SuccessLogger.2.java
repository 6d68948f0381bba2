package app.device;

/**
 * Logs the command on success; the result value is ignored.
 */
final class SuccessLogger<T> implements ValueConsumer<T> {

    final DeviceCommand $command;

    SuccessLogger(DeviceCommand $command) {
        this.$command = $command;
    }

    @Override
    public final void accept(T t) {
        ProductCommHolder.getProductComm().debug("%s succeeded", $command);
    }
}
