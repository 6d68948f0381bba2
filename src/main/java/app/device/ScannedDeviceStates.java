/*
 * Adapts a scanned device to OtgInfo by keeping references to four Boolean BehaviorRelays taken
 * from it at construction. observeConnected returns the available-to-connect relay, and
 * observeEnabled returns the USB status relay.
 */
package app.device;

import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.jakewharton.rxrelay2.BehaviorRelay;
import kotlin.jvm.internal.Intrinsics;

public final class ScannedDeviceStates implements OtgInfo {
    private final BehaviorRelay<Boolean> availableToConnectRelay;
    private final BehaviorRelay<Boolean> connectedRelay;
    private final BehaviorRelay<Boolean> pairingModeBehaviorRelay;
    private final BehaviorRelay<Boolean> usbStatusRelay;

    /**
     * Each getter's result is checked immediately. A device that returns a null relay therefore
     * makes construction fail, naming that getter, instead of failing later in a subscriber.
     */
    public ScannedDeviceStates(ScannedBoseDevice scannedBoseDevice) {
        Intrinsics.checkNotNullParameter(scannedBoseDevice, "device");
        BehaviorRelay<Boolean> pairingModeBehaviorRelay = scannedBoseDevice.getPairingModeBehaviorRelay();
        Intrinsics.checkNotNullExpressionValue(pairingModeBehaviorRelay, "device.pairingModeBehaviorRelay");
        this.pairingModeBehaviorRelay = pairingModeBehaviorRelay;
        BehaviorRelay<Boolean> isConnectedBehaviorRelay = scannedBoseDevice.getIsConnectedBehaviorRelay();
        Intrinsics.checkNotNullExpressionValue(isConnectedBehaviorRelay, "device.isConnectedBehaviorRelay");
        this.connectedRelay = isConnectedBehaviorRelay;
        BehaviorRelay<Boolean> usbStatusBehaviorRelay = scannedBoseDevice.getUsbStatusBehaviorRelay();
        Intrinsics.checkNotNullExpressionValue(usbStatusBehaviorRelay, "device.usbStatusBehaviorRelay");
        this.usbStatusRelay = usbStatusBehaviorRelay;
        BehaviorRelay<Boolean> isAvailableToConnectBehaviorRelay = scannedBoseDevice.getIsAvailableToConnectBehaviorRelay();
        Intrinsics.checkNotNullExpressionValue(isAvailableToConnectBehaviorRelay, "device.isAvailableToConnectBehaviorRelay");
        this.availableToConnectRelay = isAvailableToConnectBehaviorRelay;
    }

    /**
     * The device's own relay instance is returned, so values accepted through it reach every
     * subscriber on either side. As a BehaviorRelay, it replays its latest value to each new
     * subscriber.
     */
    @Override
    public final BehaviorRelay<Boolean> observeConnected() {
        return this.availableToConnectRelay;
    }

    @Override
    public final BehaviorRelay<Boolean> observeEnabled() {
        return this.usbStatusRelay;
    }
}
