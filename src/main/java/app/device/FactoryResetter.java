package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Stateless; triggers the device's factory-default command.
 */
final class FactoryResetter implements Function2<ConnectedBoseDevice, Call> {
    @Override
    public final Call apply(ConnectedBoseDevice connectedDevice) {
        Preconditions.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // andThen emits only after the command completes; a failed command fails the Call without
        // emitting.
        return BmapCallAdapter.toCall(connectedDevice.getBmap().performFactoryDefault())
                .andThen(Call.just(ChannelState.INSTANCE)).subscribeOn(SchedulerProvider.computation());
    }
    public static final FactoryResetter INSTANCE = new FactoryResetter();
}
