/*
 * Turns the library's discovery-interface callbacks into a BehaviorSubject of DiscoveryState, so a
 * late subscriber still gets the latest state. Callers see only the Connected values. Passing
 * startService true starts BluetoothService on subscribe, at most once until the interface becomes
 * unavailable again, which resets startRequested.
 */
package app.device;

import android.content.Context;
import android.content.Intent;

import com.tellalin.bmap.interfaces.DiscoveryInterface;
import com.tellalin.bmap.model.DiscoveryInterfaceHolder;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.service.BluetoothService;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The app's side of the protocol library's {@link BluetoothService}: starts that service with an
 * Intent (limited to the supported products) and hands out the DiscoveryInterface its core
 * publishes through {@link DiscoveryInterfaceHolder}.
 */
public final class BmapService implements DiscoveryInterfaceHolder.Callback {
    /**
     * Starts as Disconnected, so getValue is never null and subscribers get no interface until one
     * is set.
     */
    final BehaviorSubject<DiscoveryState> discoveryState =
            BehaviorSubject.<DiscoveryState>createDefault(DiscoveryState.Disconnected.INSTANCE);

    private final Context context;
    private final EnumSet<BoseProductId> supportedDevices;
    /**
     * Blocks a second start while one is pending; only onDiscoveryInterfaceUnavailable sets it
     * back to false.
     */
    private final AtomicBoolean startRequested = new AtomicBoolean(false);

    public BmapService(Context context, EnumSet<BoseProductId> supportedDevices) {
        this.context = context;
        this.supportedDevices = supportedDevices;
        // Replays the current interface at once when the service is already running.
        DiscoveryInterfaceHolder.addCallback(this);
    }

    /**
     * The discovery interface, now and whenever the service publishes a new one; with
     * startService true the service is started first if it is not running.
     */
    public final Observable<DiscoveryInterface> getDiscovery(Boolean startService) {
        return observeDiscovery(startService);
    }

    public final Observable<DiscoveryInterface> observeDiscovery(Boolean startService) {
        final Observable<DiscoveryInterface> available = discoveryState
                .filter(state -> state instanceof DiscoveryState.Connected)
                .map(state -> ((DiscoveryState.Connected) state).value);
        // A null startService counts as false.
        if (startService != null && startService) {
            // The start check runs on every subscription, so each subscriber that asks gets the
            // service started if it is not already running.
            return available.doOnSubscribe(disposable -> startServiceIfNeeded());
        }
        return available;
    }

    private void startServiceIfNeeded() {
        final DiscoveryState state = discoveryState.getValue();
        // Example: a Connected state whose service reports running returns here without touching
        // startRequested; Disconnected, or Connected with a stopped service, goes on to the flag.
        if (state instanceof DiscoveryState.Connected && ((DiscoveryState.Connected) state).value.isServiceRunning()) {
            return;
        }
        // One start per publication: each start command registers the service's receivers again.
        if (!startRequested.compareAndSet(false, true)) {
            return;
        }
        final Intent intent = new Intent(context, BluetoothService.class);
        // The same product set limits both which products may connect and which appear in the
        // carousel.
        intent.putExtra(BluetoothService.ONLY_CONNECTION_ALLOWED_PRODUCT_IDS_EXTRA, supportedDevices);
        intent.putExtra(BluetoothService.ONLY_CAROUSEL_ALLOWED_PRODUCT_IDS_EXTRA, supportedDevices);
        context.startService(intent);
    }

    @Override
    public void onDiscoveryInterfaceSet(DiscoveryInterface discoveryInterface) {
        discoveryState.onNext(new DiscoveryState.Connected(discoveryInterface));
    }

    @Override
    public void onDiscoveryInterfaceUnavailable(DiscoveryInterface discoveryInterface) {
        startRequested.set(false);
        discoveryState.onNext(DiscoveryState.Disconnected.INSTANCE);
    }
}
