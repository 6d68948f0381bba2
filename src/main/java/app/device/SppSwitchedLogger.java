package app.device;

final class SppSwitchedLogger<T> implements Consumer {

    public static final SppSwitchedLogger INSTANCE = new SppSwitchedLogger();

    @Override
    public final void accept(Object o) {
        // Logs the successful end of the switch-to-SPP chain.
        ProductCommHolder.getProductComm().debug("Successfully switched to SPP");
    }
}
