package app.device;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each method is cbq.f with a fixed number of seconds, and its mapper turns the tick into ckj.bZA.
 * Connect and disconnect use 4 seconds, remove uses 7, and the finish steps use 3.
 */
public final class ConnectionController implements SettingsSource {
    @Override
    public final cbq<ckj> connectDelay(String deviceToConnectMac) {
        cbq single = cbq.f(4L, TimeUnit.SECONDS).l((cco)ConnectDelayMapper.INSTANCE);
        return single;
    }

    @Override
    public final cbq<ckj> disconnectDelay(String deviceToDisconnectMac) {
        cbq single = cbq.f(4L, TimeUnit.SECONDS).l((cco)DisconnectDelayMapper.INSTANCE);
        return single;
    }

    @Override
    public final cbq<ckj> removeDelay(List<String> deviceToRemoveMacs) {
        cbq single = cbq.f(7L, TimeUnit.SECONDS).l((cco)RemoveDelayMapper.INSTANCE);
        return single;
    }

    @Override
    public final cbq<ckj> finishConnectDelay() {
        cbq single = cbq.f(3L, TimeUnit.SECONDS).l((cco)ConnectDelayFinisher.INSTANCE);
        return single;
    }

    @Override
    public final cbq<ckj> finishDisconnectDelay() {
        cbq single = cbq.f(3L, TimeUnit.SECONDS).l((cco)DisconnectDelayFinisher.INSTANCE);
        return single;
    }

    ConnectionController() {
    }
}
