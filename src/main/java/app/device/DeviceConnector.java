package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

import java.util.List;

/**
 * Every operation opens its own connection through openConnection and returns a Call that does
 * nothing until subscribed. Each success is reduced to ChannelState.INSTANCE.
 */
public final class DeviceConnector implements SettingsSource {
    private final ConnectionSupplier<Call<ConnectedBoseDevice>> openConnection;

    public DeviceConnector(final ConnectionSupplier<? extends Call<ConnectedBoseDevice>> openConnection) {
        Preconditions.checkParameterIsNotNull(openConnection, "openConnection");

        // The cast only retypes the wildcard supplier. This class only invokes it and reads the
        // device it yields.
        this.openConnection = (ConnectionSupplier<Call<ConnectedBoseDevice>>) openConnection;
    }

    @Override
    public final Call<ChannelState> enablePairingMode() {
        // Pairing is switched on for the device that this new connection yields. The mapper then
        // discards the returned mode.
        final Call pairingCall = this.openConnection.invoke().flatMap(TogglePairingOnFunction.INSTANCE);
        final Function2 resultMapper = PairingOnResultMapper.INSTANCE;
        final Call result = pairingCall.map(resultMapper);
        Preconditions.checkExpressionValueIsNotNull(result, "openConnection()\n       …   Unit\n                }");
        return result;
    }

    @Override
    public final Call<ChannelState> disablePairingMode() {
        final Call pairingCall = this.openConnection.invoke().flatMap(TogglePairingOffFunction.INSTANCE);
        final Function2 resultMapper = PairingOffResultMapper.INSTANCE;
        final Call result = pairingCall.map(resultMapper);
        Preconditions.checkExpressionValueIsNotNull(result, "openConnection()\n       …   Unit\n                }");
        return result;
    }

    @Override
    public final Call<ChannelState> connectByMac(final String deviceToConnectMac) {
        Preconditions.checkParameterIsNotNull(deviceToConnectMac, "deviceToConnectMac");
        // The MAC string is turned into bytes only after the connection opens, inside
        // ConnectByMacFunction.
        final Call result = this.openConnection.invoke().flatMap(new ConnectByMacFunction(deviceToConnectMac)).map(ConnectSucceededMapper.INSTANCE);
        Preconditions.checkExpressionValueIsNotNull(result, "openConnection()\n       …   Unit\n                }");
        return result;
    }

    @Override
    public final Call<ChannelState> disconnectByMac(final String deviceToDisconnectMac) {
        Preconditions.checkParameterIsNotNull(deviceToDisconnectMac, "deviceToDisconnectMac");
        final Call result = this.openConnection.invoke().flatMap(new DisconnectByMacFunction(deviceToDisconnectMac)).map(DisconnectSucceededLogger.INSTANCE);
        Preconditions.checkExpressionValueIsNotNull(result, "openConnection()\n       …   Unit\n                }");
        return result;
    }

    @Override
    public final Call<ChannelState> removeFromPdl(final List<String> deviceToRemoveMacs) {
        Preconditions.checkParameterIsNotNull(deviceToRemoveMacs, "deviceToRemoveMacs");
        // An empty list fails at once with IllegalArgumentException and never opens a connection.
        // An empty string inside a non-empty list is rejected later, per entry.
        if (deviceToRemoveMacs.isEmpty()) {
            final Call<ChannelState> failure = Call.error((Throwable)new IllegalArgumentException("No MAC address is provided to remove from PDL"));
            Preconditions.checkExpressionValueIsNotNull(failure, "Single.error<Unit>(Illeg\u2026ded to remove from PDL\"))");
            return failure;
        }
        final Call result = this.openConnection.invoke().flatMap(new RemoveFromPdlFunction(deviceToRemoveMacs));
        Preconditions.checkExpressionValueIsNotNull(result, "openConnection()\n       …      }\n                }");
        return result;
    }
}
