/*
 * Contract for one connection to a device. It covers opening, closing and killing the connection,
 * and reporting its type, status, host address, signal strength and supported capabilities. It
 * also creates request executors for a list of capabilities.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.Unit;
import io.reactivex.SingleTransformer;

public interface DeviceConnection2 {

    /**
     * Holds the single Defaults instance, which declares no members of its own.
     */
    Defaults DEFAULTS = Defaults.INSTANCE;

    void close();

    Single<Unit> open2();

    void kill();

    int getConnectionType();

    DeviceInfo getDiscoveryInfo();

    ValueProvider<ConnectionManager2.ConnectionStatus> getStatusObservable();

    Single<String> getHostAddress();

    int getSignalStrength();

    Single<List<Capability>> getSupportedItems();

    Single<String> getStatusName();

    RequestExecutor createRequest(List<? extends Capability> capabilities);

    <T> SingleTransformer<? super T,? extends T> getErrorTransform();

    Single<Boolean> observeUnifiedCommunications();

    final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }
    }
}
