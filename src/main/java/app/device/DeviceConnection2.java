package app.device;

import java.util.List;

/**
 * A single transport-level link to a device; the session and routing classes build on these
 * operations.
 */
public interface DeviceConnection2 {

    Defaults DEFAULTS = Defaults.INSTANCE;

    void close();

    Call<ChannelState> open2();

    void kill();

    int getConnectionType();

    DeviceInfo getDiscoveryInfo();

    ValueProvider<ConnectionManager2.ConnectionStatus> getStatusObservable();

    Call<String> getHostAddress();

    int getSignalStrength();

    Call<List<Capability>> getSupportedItems();

    Call<String> getStatusName();

    RequestExecutor createRequest(List<? extends Capability> capabilities);

    <T> StreamTransformer<? super T,? extends T> getErrorTransform();

    Call<Boolean> observeUnifiedCommunications();

    final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }
    }
}
