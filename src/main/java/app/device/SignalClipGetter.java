package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Holds the channel so the clip status can be read once the connection resolves.
 */
final class SignalClipGetter implements Function2<ConnectedBoseDevice, Call> {
    @Override
    public final Call apply(ConnectedBoseDevice connectedDevice) {
        Preconditions.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // The channel was already checked to be at least 1 before this is built.
        return BmapCallAdapter.toCall(connectedDevice.getBmap().getSignalClip(channel));
    }

    SignalClipGetter(int channel) {
        this.channel = channel;
    }
    final int channel;
}
