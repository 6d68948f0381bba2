package app.device;

/**
 * Turns a managed device into a stream of its state values, each paired with the device.
 */
final class DeviceStateMapper extends LambdaBase implements Function1 {
    public static final DeviceStateMapper INSTANCE = new DeviceStateMapper();

    DeviceStateMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        ManagedDevice dev = (ManagedDevice) object;
        Intrinsics.checkParameterIsNotNull(dev, "dev");
        return dev.router.deviceStates.states.map((Function) new DeviceStatePairMapper(dev));
    }
}
