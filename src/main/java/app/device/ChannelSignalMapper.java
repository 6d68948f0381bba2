/*
 * For one channel number, fetches that channel's clip status from the device, handing the source
 * the manager's log subject. Each status is tagged with the channel as a (channel, status) pair.
 */
package app.device;

import io.reactivex.functions.Function;

final class ChannelSignalMapper<T, R> implements Function {
    final ChannelSignalStatusFn outer;
    final Device device;

    @Override
    public final Object apply(Object value) {
        Integer channel = (Integer) value;
        return (new ClipStatusSource(channel, this.outer.sceneManager.logSubject)).fetchFrom(device)
            .map((Function) (new SignalStatusMapper(channel)));
    }

    ChannelSignalMapper(ChannelSignalStatusFn outer, Device device) {
        this.outer = outer;
        this.device = device;
    }
}
