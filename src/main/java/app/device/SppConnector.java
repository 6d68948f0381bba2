/*
 * Opens an SPP connection to a scanned device and tracks its state. connect returns a lazy Single
 * that fetches the discovery interface and starts a watcher on the device's SPP connection state.
 * It then connects, resolves and stores the device from ConnectionsManager, sets connectedFlag,
 * and reports progress events to the optional listener. ResetStateOnDisconnect clears the
 * package-private fields on disconnect, and ClearStateAction also disposes the watcher.
 */
package app.device;

import com.tellalin.bmap.interfaces.DiscoveryInterface;
import com.tellalin.bmap.model.BaseBoseDevice;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.jakewharton.rxrelay2.BehaviorRelay;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SppConnector {
    /**
     * The device identity attached to every event sent to the listener, separate from the scanned
     * device passed to connect.
     */
    final DeviceInfo discoveryInfo;
    private final BmapService bmapService;
    /**
     * Set by connect's map step. It is null before the first connect and after a disconnect or a
     * clear.
     */
    ConnectedBoseDevice connectedBoseDevice;
    /**
     * Starts false, becomes true after a connect succeeds, and is reset to false by the disconnect
     * watcher or by ClearStateAction.
     */
    final ValueSubject<Boolean> connectedFlag;
    private final CommandEventListener connectionHelper;
    /**
     * Subscription to the state watcher. Each connect disposes the earlier one before replacing
     * it, so an old watcher does not keep running.
     */
    Disposable connectionDisposable;
    /**
     * Optional; every event send checks it for null first.
     */
    final DiscoveryListener listener;

    public SppConnector(final BmapService bmapService, final CommandEventListener connectionHelper, final DeviceInfo discoveryInfo, final DiscoveryListener listener) {
        Intrinsics.checkParameterIsNotNull(bmapService, "bmapService");
        Intrinsics.checkParameterIsNotNull(discoveryInfo, "discoveryInfo");
        this.bmapService = bmapService;
        this.connectionHelper = connectionHelper;
        this.discoveryInfo = discoveryInfo;
        this.listener = listener;
        this.connectedFlag = new ValueSubject<>(false);
    }

    /**
     * Nothing runs until the returned Single is subscribed. Each subscription repeats the whole
     * sequence, including disposing the watcher from the previous run.
     */
    public final Single<ConnectedBoseDevice> connect(final ScannedBoseDevice scannedBoseDevice) {
        Intrinsics.checkParameterIsNotNull(scannedBoseDevice, "scannedBoseDevice");
        ProductCommHolder.getProductComm().debug("Opening SPP connection " + scannedBoseDevice.getDeviceName());
        final DiscoveryEventFactory instance = DiscoveryEventFactory.INSTANCE;
        // Only the first discovery interface is used. If getDiscovery completes without emitting,
        // firstOrError fails with NoSuchElementException.
        final Observable connection = this.bmapService.getDiscovery(true).firstOrError().doOnSuccess(new Consumer() {
            @Override
            public final void accept(final Object o) {
                final DiscoveryInterface discoveryInterface = (DiscoveryInterface) o;
                final SppConnector connector = SppConnector.this;
                Intrinsics.checkExpressionValueIsNotNull(discoveryInterface, "discoveryInterface");
                // Replace any previous watcher of the SPP connection state
                final Disposable previousDisposable = connector.connectionDisposable;
                if (previousDisposable != null) {
                    previousDisposable.dispose();
                }
                // The watcher is subscribed before the connect starts, on the io scheduler. It is
                // filtered to DISCONNECTED, so any later drop resets this connector's state.
                final Observable disconnects = RxJavaInterop.toV2Observable(discoveryInterface.observeSppConnectionState(scannedBoseDevice)).subscribeOn(Schedulers.io()).filter(DisconnectedPredicate.INSTANCE);
                final Consumer onDisconnected = new ResetStateOnDisconnect<>(connector);
                // Watcher errors are only logged through DebugErrorLogger; they do not fail the
                // connect.
                final Function1 onError = new DebugErrorLogger(ProductCommHolder.getProductComm());
                connector.connectionDisposable = disconnects.subscribe(onDisconnected, new FunctionConsumer(onError));
            }
        }).flatMapObservable(new ConnectToScannedFunction(scannedBoseDevice));
        final DeviceInfo scannedDeviceInfo = new DiscoveredDevice2(scannedBoseDevice);
        // The connect stream comes from ConnectToScannedFunction with its errors already wrapped
        // in CommandException. The wrapped scanned device and the label go to logSubscriptions.
        final Single<ConnectedBoseDevice> result = connection.compose(DiscoveryEventFactory.logSubscriptions(this.connectionHelper, (DeviceInfo)scannedDeviceInfo, "Connect to Scanned")).map(new Function() {
            @Override
            public final Object apply(final Object o) {
                return apply((ConnectedBoseDevice) o);
            }

            public final ConnectedBoseDevice apply(final ConnectedBoseDevice device) {
                Intrinsics.checkParameterIsNotNull(device, "device");
                final ErrorLogger productComm = ProductCommHolder.getProductComm();
                final StringBuilder sb = new StringBuilder();
                sb.append("Connected to product via BMAP: ");
                sb.append(device.getDeviceName());
                productComm.debug(sb.toString());
                // The emitted device is looked up in ConnectionsManager. The instance found there,
                // not the emitted one, is stored and passed on.
                final ConnectedBoseDevice bmapDevice = ConnectionsManager.getConnectedDevice((BaseBoseDevice) device);
                if (bmapDevice == null) {
                    // A missing entry fails the connect with IllegalStateException after the
                    // watcher is already running, and connectedFlag is left unchanged.
                    throw new IllegalStateException("Bmap connected device cannot be null");
                }
                Intrinsics.checkExpressionValueIsNotNull(bmapDevice, "ConnectionsManager.getCo\u2026d device cannot be null\")");
                connectedBoseDevice = bmapDevice;
                return bmapDevice;
            }
        }).subscribeOn(Schedulers.io()).firstOrError().doOnSubscribe(new Consumer() {
            @Override
            public final void accept(final Object o) {
                // Fires when the returned Single is subscribed, so the listener gets "SPP
                // Connecting" before any result.
                DiscoveryListener listener = SppConnector.this.listener;
                if (listener != null) {
                    listener.onEvent((DiscoveryEvent2) new SanitizedErrorEvent("SPP Connecting", SppConnector.this.discoveryInfo, null, null, 12));
                }
            }
        }).doOnSuccess(new Consumer() {
            @Override
            public final void accept(final Object o) {
                accept((ConnectedBoseDevice)o);
            }

            public final void accept(final ConnectedBoseDevice connectedBoseDevice) {
                // Set only after the map step has stored connectedBoseDevice.
                SppConnector.this.connectedFlag.set(true);
                final DiscoveryListener listener = SppConnector.this.listener;
                if (listener != null) {
                    final Object companion = SanitizedErrorEvent.Companion;
                    final DeviceInfo discoveryInfo = SppConnector.this.discoveryInfo;
                    Intrinsics.checkExpressionValueIsNotNull(connectedBoseDevice, "connectedBoseDevice");
                    final BehaviorRelay firmwareVersionBehaviorRelay = connectedBoseDevice.getFirmwareVersionBehaviorRelay();
                    Intrinsics.checkExpressionValueIsNotNull(firmwareVersionBehaviorRelay, "connectedBoseDevice.firmwareVersionBehaviorRelay");
                    // The firmware version is whatever the relay holds right now. If it holds
                    // nothing yet, the event carries null instead of a version string.
                    final Version version = (Version) firmwareVersionBehaviorRelay.getValue();
                    String string = null;
                    if (version != null) {
                        string = version.toString();
                    }
                    listener.onEvent((DiscoveryEvent2) new SanitizedErrorEvent("SPP Connected", discoveryInfo, string,  null, 8));
                }
            }
        }).doOnError(new Consumer() {
            @Override
            public final void accept(final Object o) {
                accept((Throwable)o);
            }

            public final void accept(final Throwable t) {
                // Reached for any failure in the chain: no discovery interface, a CommandException
                // from the connect, an empty connect stream, or the IllegalStateException from the
                // lookup.
                final DiscoveryListener listener = SppConnector.this.listener;
                if (listener != null) {
                    listener.onEvent((DiscoveryEvent2) new SanitizedErrorEvent("SPP Connection Failed", SppConnector.this.discoveryInfo, null, t, 4));
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "bmapService.getDiscovery\u2026          )\n            }");
        return result;
    }
}
