/*
 * Carries out device-management commands over a connection obtained from the supplier given at
 * construction. Each public method invokes that supplier, flatMaps the connected device into one
 * command Single (pairing toggle, connect, disconnect or PDL removal) and reduces the result to
 * Unit, so callers see only success or failure. The command reaches the device only when the
 * returned Single is subscribed, and resubscribing also resubscribes the connection Single.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

import java.util.List;
import io.reactivex.Single;
import kotlin.jvm.functions.Function0;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceConnector implements SettingsSource {
    /**
     * Invoked once per command call. The Single it returns must emit the connected device that the
     * command runs on.
     */
    private final Function0<Single<ConnectedBoseDevice>> openConnection;

    public DeviceConnector(final Function0<? extends Single<ConnectedBoseDevice>> openConnection) {
        Intrinsics.checkParameterIsNotNull(openConnection, "openConnection");

        this.openConnection = (Function0<Single<ConnectedBoseDevice>>) openConnection;
    }

    @Override
    public final Single<Unit> enablePairingMode() {
        // PairingOnResultMapper discards the Boolean from the toggle. A failed connection or
        // toggle surfaces as this Single's error.
        final Single pairingCall = this.openConnection.invoke().flatMap(TogglePairingOnFunction.INSTANCE);
        final Function resultMapper = PairingOnResultMapper.INSTANCE;
        final Single result = pairingCall.map(resultMapper);
        Intrinsics.checkExpressionValueIsNotNull(result, "openConnection()\n       …   Unit\n                }");
        return result;
    }

    @Override
    public final Single<Unit> disablePairingMode() {
        final Single pairingCall = this.openConnection.invoke().flatMap(TogglePairingOffFunction.INSTANCE);
        final Function resultMapper = PairingOffResultMapper.INSTANCE;
        final Single result = pairingCall.map(resultMapper);
        Intrinsics.checkExpressionValueIsNotNull(result, "openConnection()\n       …   Unit\n                }");
        return result;
    }

    @Override
    public final Single<Unit> connectByMac(final String deviceToConnectMac) {
        Intrinsics.checkParameterIsNotNull(deviceToConnectMac, "deviceToConnectMac");
        // ConnectByMacFunction issues the connect on the io scheduler. ConnectSucceededMapper logs
        // the returned bytes and reduces them to Unit.
        final Single result = this.openConnection.invoke().flatMap(new ConnectByMacFunction(deviceToConnectMac)).map(ConnectSucceededMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "openConnection()\n       …   Unit\n                }");
        return result;
    }

    @Override
    public final Single<Unit> disconnectByMac(final String deviceToDisconnectMac) {
        Intrinsics.checkParameterIsNotNull(deviceToDisconnectMac, "deviceToDisconnectMac");
        // DisconnectSucceededLogger logs the source MAC and reason code from the DisconnectInfo,
        // then yields Unit.
        final Single result = this.openConnection.invoke().flatMap(new DisconnectByMacFunction(deviceToDisconnectMac)).map(DisconnectSucceededLogger.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "openConnection()\n       …   Unit\n                }");
        return result;
    }

    @Override
    public final Single<Unit> removeFromPdl(final List<String> deviceToRemoveMacs) {
        Intrinsics.checkParameterIsNotNull(deviceToRemoveMacs, "deviceToRemoveMacs");
        // An empty list fails at once with IllegalArgumentException, and openConnection is never
        // invoked for it.
        if (deviceToRemoveMacs.isEmpty()) {
            final Single<Unit> failure = Single.error((Throwable)new IllegalArgumentException("No MAC address is provided to remove from PDL"));
            Intrinsics.checkExpressionValueIsNotNull(failure, "Single.error<Unit>(Illeg\u2026ded to remove from PDL\"))");
            return failure;
        }
        // RemoveFromPdlFunction already yields a Single of Unit, so no extra map step is needed.
        final Single result = this.openConnection.invoke().flatMap(new RemoveFromPdlFunction(deviceToRemoveMacs));
        Intrinsics.checkExpressionValueIsNotNull(result, "openConnection()\n       …      }\n                }");
        return result;
    }
}
