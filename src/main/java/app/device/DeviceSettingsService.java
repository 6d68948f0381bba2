package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Device-wide settings; every method opens a fresh connection Call and chains one device request
 * onto it.
 */
public final class DeviceSettingsService implements DeviceSettingsApi {
    @Override
    public final Call<HasLabel> getProductName() {
        Call<HasLabel> flatMap = openConnection.invoke().flatMap((Function2) ProductNameFetcher.INSTANCE);
        Preconditions.checkExpressionValueIsNotNull(flatMap, "openConnection()\n       …Name) }\n                }");
        return flatMap;
    }

    @Override
    public final Call<ChannelState> setProductName(String name) {
        Preconditions.checkParameterIsNotNull(name, "name");
        // The name is checked for null before any connection is opened.
        Call<ChannelState> flatMap = openConnection.invoke().flatMap((Function2) new ProductNameSetter(name));
        Preconditions.checkExpressionValueIsNotNull(flatMap, "openConnection().flatMap\u2026  .map { Unit }\n        }");
        return flatMap;
    }

    @Override
    public final Call<Integer> getStandbyTimer() {
        Call<Integer> flatMap = openConnection.invoke().flatMap((Function2) StandbyTimerFetcher.INSTANCE);
        Preconditions.checkExpressionValueIsNotNull(flatMap, "openConnection()\n       …tion())\n                }");
        return flatMap;
    }

    @Override
    public final Call<Integer> setStandbyTimer(int minutes) {
        // Writes the timer, then compares the device's reply with the request, so a value the
        // device silently adjusts fails the Call instead of succeeding.
        Call<Integer> flatMap = openConnection.invoke().flatMap((Function2) new StandbyTimerSetter(minutes)).flatMap((Function2) new StandbyTimerVerifier(minutes));
        Preconditions.checkExpressionValueIsNotNull(flatMap, "openConnection()\n       …inutes)\n                }");
        return flatMap;
    }

    @Override
    public final Call<ChannelState> factoryReset() {
        // Emits ChannelState.INSTANCE once the reset completes, since the device returns no value.
        Call<ChannelState> flatMap = openConnection.invoke().flatMap((Function2) FactoryResetter.INSTANCE);
        Preconditions.checkExpressionValueIsNotNull(flatMap, "openConnection()\n       …putation())\n            }");
        return flatMap;
    }

    public DeviceSettingsService(ConnectionSupplier<? extends Call<ConnectedBoseDevice>> openConnection) {
        Preconditions.checkParameterIsNotNull(openConnection, "openConnection");
        // Unchecked cast that only widens the wildcard type.
        this.openConnection = (ConnectionSupplier<Call<ConnectedBoseDevice>>) ((ConnectionSupplier) openConnection);
    }

    private final ConnectionSupplier<Call<ConnectedBoseDevice>> openConnection;
}
