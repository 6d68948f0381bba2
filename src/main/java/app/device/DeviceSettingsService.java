/*
 * Exposes general device settings (product name, standby auto-off timer and factory reset) as
 * RxJava 2 Singles. Each is built by invoking the injected connection supplier and flatMapping its
 * device Single into a small function object that makes the call. Writes resolve to Unit when only
 * success matters. setStandbyTimer instead chains a verifier that compares the value the device
 * reports with the one requested.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.Single;
import kotlin.jvm.functions.Function0;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSettingsService implements DeviceSettingsApi {
    @Override
    public final Single<HasLabel> getProductName() {
        Single<HasLabel> flatMap = openConnection.invoke().flatMap((Function) ProductNameFetcher.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "openConnection()\n       …Name) }\n                }");
        return flatMap;
    }

    @Override
    public final Single<Unit> setProductName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // Completes with Unit once the device answers the rename; the returned ProductName is
        // dropped by ProductNameSetMapper.
        Single<Unit> flatMap = openConnection.invoke().flatMap((Function) new ProductNameSetter(name));
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "openConnection().flatMap\u2026  .map { Unit }\n        }");
        return flatMap;
    }

    @Override
    public final Single<Integer> getStandbyTimer() {
        Single<Integer> flatMap = openConnection.invoke().flatMap((Function) StandbyTimerFetcher.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "openConnection()\n       …tion())\n                }");
        return flatMap;
    }

    @Override
    public final Single<Integer> setStandbyTimer(int minutes) {
        // Two steps: StandbyTimerSetter sends the value and emits the device's reported minutes,
        // then StandbyTimerVerifier fails the Single with IllegalStateException if they differ, so
        // success means the device holds the requested value.
        Single<Integer> flatMap = openConnection.invoke().flatMap((Function) new StandbyTimerSetter(minutes)).flatMap((Function) new StandbyTimerVerifier(minutes));
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "openConnection()\n       …inutes)\n                }");
        return flatMap;
    }

    @Override
    public final Single<Unit> factoryReset() {
        // Emits Unit only after the reset command completes; a device error passes through as
        // onError.
        Single<Unit> flatMap = openConnection.invoke().flatMap((Function) FactoryResetter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "openConnection()\n       …putation())\n            }");
        return flatMap;
    }

    public DeviceSettingsService(Function0<? extends Single<ConnectedBoseDevice>> openConnection) {
        Intrinsics.checkParameterIsNotNull(openConnection, "openConnection");
        this.openConnection = (Function0<Single<ConnectedBoseDevice>>) ((Function0) openConnection);
    }

    /**
     * Connection supplier, called once per request.
     */
    private final Function0<Single<ConnectedBoseDevice>> openConnection;
}
