package app.device;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.Unit;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each method is Single.timer with a fixed number of seconds, and its mapper turns the tick into Unit.INSTANCE.
 * Connect and disconnect use 4 seconds, remove uses 7, and the finish steps use 3.
 */
public final class ConnectionController implements SettingsSource {
    @Override
    public final Single<Unit> connectByMac(String deviceToConnectMac) {
        Single single = Single.timer(4L, TimeUnit.SECONDS).map((Function)ConnectDelayMapper.INSTANCE);
        return single;
    }

    @Override
    public final Single<Unit> disconnectByMac(String deviceToDisconnectMac) {
        Single single = Single.timer(4L, TimeUnit.SECONDS).map((Function)DisconnectDelayMapper.INSTANCE);
        return single;
    }

    @Override
    public final Single<Unit> removeFromPdl(List<String> deviceToRemoveMacs) {
        Single single = Single.timer(7L, TimeUnit.SECONDS).map((Function)RemoveDelayMapper.INSTANCE);
        return single;
    }

    @Override
    public final Single<Unit> enablePairingMode() {
        Single single = Single.timer(3L, TimeUnit.SECONDS).map((Function)ConnectDelayFinisher.INSTANCE);
        return single;
    }

    @Override
    public final Single<Unit> disablePairingMode() {
        Single single = Single.timer(3L, TimeUnit.SECONDS).map((Function)DisconnectDelayFinisher.INSTANCE);
        return single;
    }

    ConnectionController() {
    }
}
