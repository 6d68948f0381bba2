/*
 * Reacts to the first confirmation of a classic Bluetooth link by asking the connection's executor
 * to open SPP. It wraps an OpenSppConnection action behind a single Unit emission and flat-maps
 * that through ExecuteTask, so nothing runs until the returned Single is subscribed.
 * subscribeSwitchToSpp applies it after ClassicConnectedFilter and logs the outcome.
 */
package app.device;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class ClassicConnectedHandler<T, R> implements Function {

    final DeviceConnection connection;

    @Override
    public final Object apply(Object o) {
        Boolean it = (Boolean) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        ProductCommHolder.getProductComm()
            .debug("Discovered classic connection between phone and product, opening SPP");

        ConnectionExecutor connectionManager = DeviceConnection.getConnectionManager(connection);

        Function0 sppConnector = (Function0) new OpenSppConnection(connectionManager);
        Intrinsics.checkParameterIsNotNull(sppConnector, "execute");

        // subscribeOn moves the start, including the ExecuteTask flat-map, onto a computation
        // thread instead of the thread that delivered the flag.
        Single sppSwitchExecutor = Single.just(Unit.INSTANCE)
            .subscribeOn(Schedulers.computation())
            .flatMap(new ExecuteTask(connectionManager, sppConnector));
        Intrinsics.checkExpressionValueIsNotNull(sppSwitchExecutor, "Single.just(Unit)\n      \u2026      }\n                }");
        return sppSwitchExecutor;
    }

    ClassicConnectedHandler(DeviceConnection deviceConnection) {
        this.connection = deviceConnection;
    }
}
