/*
 * Models a device seen during a scan, holding each advertised or derived property in its own
 * BehaviorRelay so that subscribers get the latest value and later updates. Instances are made
 * only through the nested ScannedBoseDeviceBuilder, which either creates a new device or wraps an
 * existing one and pushes non-null values into the relays of this class and of BaseBoseDevice.
 * When a rescan produces a fresh object, transferScannedBoseDeviceValues moves its latest values
 * into the tracked instance. Identity in equals rests on the MAC address relay, then the static
 * MAC address relay, then the GUID relay.
 */
package com.tellalin.bmap.model.discovery;

import com.tellalin.bmap.ble.BleInspector;
import com.tellalin.bmap.model.BaseBoseDevice;
import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.ComponentId;
import com.tellalin.bmap.model.enums.ProductType;
import com.tellalin.bmap.model.status.FirmwareUpdateStatus;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import com.jakewharton.rxrelay2.BehaviorRelay;
import rx.Observable;

import rx.Single;

/**
 * Contains specific data of device that was scanned earlier.
 */
@SuppressFBWarnings("HE_EQUALS_USE_HASHCODE")
public class ScannedBoseDevice extends BaseBoseDevice {
    /**
     * Each relay starts empty, so getValue() returns null until the builder or a transfer accepts
     * a value; equals and any caller reading values directly must allow for null.
     */
    private final BehaviorRelay<Long> lastSeenBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Integer> rssiBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Boolean> activeP2PConnectionBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Boolean> usbStatusBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Boolean> isAvailableToConnectBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Boolean> isMasterComponentBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Boolean> supportsIapBehaviorRelay = BehaviorRelay.create();
    /**
     * The byte array relays store the array reference they are given, so changing an array after
     * passing it to the builder also changes what subscribers and readers see.
     */
    private final BehaviorRelay<byte[]> resolvableMacAddressBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<byte[]> prandBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<byte[]> rawDataBehaviorRelay = BehaviorRelay.create();
    /**
     * Replaced as a whole list on each update; individual entries are not merged across scans.
     */
    private final BehaviorRelay<List<AdvertisedPairedDevice>> advertisedPairedDevicesBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<String> bluetoothDeviceNameBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Boolean> isConnectedBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<String> staticMacAddressBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Boolean> leftBudInCaseBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Boolean> rightBudInCaseBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Boolean> isLidOpenBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Integer> caseBatteryLevelBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Integer> leftBudBatteryLevelBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<Integer> rightBudBatteryLevelBehaviorRelay = BehaviorRelay.create();
    private final BehaviorRelay<FirmwareUpdateStatus> updateStatusBehaviorRelay = BehaviorRelay.create();

    /**
     * Private so that the builder is the only way to create a device; the builder passes its
     * deviceId argument through as the name.
     */
    private ScannedBoseDevice(String name) {
        super(name);
    }

    public BehaviorRelay<byte[]> getRawDataBehaviorRelay() {
        return rawDataBehaviorRelay;
    }

    public BehaviorRelay<byte[]> getPrandBehaviorRelay() {
        return prandBehaviorRelay;
    }

    public BehaviorRelay<byte[]> getResolvableMacAddressBehaviorRelay() {
        return resolvableMacAddressBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getSupportsIapBehaviorRelay() {
        return supportsIapBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getActiveP2PConnectionBehaviorRelay() {
        return activeP2PConnectionBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getUsbStatusBehaviorRelay() {
        return usbStatusBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getIsAvailableToConnectBehaviorRelay() {
        return isAvailableToConnectBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getIsMasterComponentBehaviorRelay() {
        return isMasterComponentBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getLeftBudInCaseBehaviorRelay() {
        return leftBudInCaseBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getRightBudInCaseBehaviorRelay() {
        return rightBudInCaseBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getIsLidOpenBehaviorRelay() {
        return isLidOpenBehaviorRelay;
    }

    public BehaviorRelay<Integer> getCaseBatteryLevelBehaviorRelay() {
        return caseBatteryLevelBehaviorRelay;
    }

    public BehaviorRelay<Integer> getLeftBudBatteryLevelBehaviorRelay() {
        return leftBudBatteryLevelBehaviorRelay;
    }

    public BehaviorRelay<Integer> getRightBudBatteryLevelBehaviorRelay() {
        return rightBudBatteryLevelBehaviorRelay;
    }

    public BehaviorRelay<FirmwareUpdateStatus> getUpdateStatusBehaviorRelay() {
        return updateStatusBehaviorRelay;
    }

    public BehaviorRelay<Integer> getRssiBehaviorRelay() {
        return rssiBehaviorRelay;
    }

    public BehaviorRelay<Long> getLastSeenBehaviorRelay() {
        return lastSeenBehaviorRelay;
    }

    public BehaviorRelay<List<AdvertisedPairedDevice>> getAdvertisedPairedDevicesBehaviorRelay() {
        return advertisedPairedDevicesBehaviorRelay;
    }

    /**
     * Private unlike the other getters, so the Bluetooth device name can only be set through the
     * builder and copied by transferScannedBoseDeviceValues, both of which can reach it from
     * inside this class.
     */
    private BehaviorRelay<String> getBluetoothDeviceNameBehaviorRelay() {
        return bluetoothDeviceNameBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getIsConnectedBehaviorRelay() {
        return isConnectedBehaviorRelay;
    }

    public BehaviorRelay<String> getStaticMacAddressBehaviorRelay() {
        return staticMacAddressBehaviorRelay;
    }

    /**
     * Builds a BleInspector for this device and turns its check into a Single that emits the first
     * value produced; with RxJava 1 semantics, first() signals NoSuchElementException if the
     * inspection completes without emitting, so subscribers should handle an error as well as true
     * or false.
     */
    public Single<Boolean> inspectForSecureCharacteristic() {
        return BleInspector.obtain(this)
                .inspectForSecureCharacteristic()
                .asObservable()
                .flatMap(Observable::just)
                .first()
                .toSingle();
    }

    /**
     * Copies all of the latest values of the given {@link ScannedBoseDevice} to this device.
     *
     * @param fromDevice a {@link ScannedBoseDevice} to transfer values from
     */
    public void transferScannedBoseDeviceValues(ScannedBoseDevice fromDevice) {
        // Copies relay by relay using the BaseBoseDevice helper, one call per field declared in
        // this class; a new relay added here needs its own transferValue line or its value will be
        // lost when a rescanned device replaces this one.
        transferValue(fromDevice.getLastSeenBehaviorRelay(), lastSeenBehaviorRelay);
        transferValue(fromDevice.getRssiBehaviorRelay(), rssiBehaviorRelay);
        transferValue(fromDevice.getActiveP2PConnectionBehaviorRelay(), activeP2PConnectionBehaviorRelay);
        transferValue(fromDevice.getUsbStatusBehaviorRelay(), usbStatusBehaviorRelay);
        transferValue(fromDevice.getIsAvailableToConnectBehaviorRelay(), isAvailableToConnectBehaviorRelay);
        transferValue(fromDevice.getIsMasterComponentBehaviorRelay(), isMasterComponentBehaviorRelay);
        transferValue(fromDevice.getSupportsIapBehaviorRelay(), supportsIapBehaviorRelay);
        transferValue(fromDevice.getResolvableMacAddressBehaviorRelay(), resolvableMacAddressBehaviorRelay);
        transferValue(fromDevice.getPrandBehaviorRelay(), prandBehaviorRelay);
        transferValue(fromDevice.getRawDataBehaviorRelay(), rawDataBehaviorRelay);
        transferValue(fromDevice.getAdvertisedPairedDevicesBehaviorRelay(), advertisedPairedDevicesBehaviorRelay);
        transferValue(fromDevice.getBluetoothDeviceNameBehaviorRelay(), bluetoothDeviceNameBehaviorRelay);
        transferValue(fromDevice.getIsConnectedBehaviorRelay(), isConnectedBehaviorRelay);
        transferValue(fromDevice.getStaticMacAddressBehaviorRelay(), staticMacAddressBehaviorRelay);
        transferValue(fromDevice.getLeftBudInCaseBehaviorRelay(), leftBudInCaseBehaviorRelay);
        transferValue(fromDevice.getRightBudInCaseBehaviorRelay(), rightBudInCaseBehaviorRelay);
        transferValue(fromDevice.getIsLidOpenBehaviorRelay(), isLidOpenBehaviorRelay);
        transferValue(fromDevice.getCaseBatteryLevelBehaviorRelay(), caseBatteryLevelBehaviorRelay);
        transferValue(fromDevice.getLeftBudBatteryLevelBehaviorRelay(), leftBudBatteryLevelBehaviorRelay);
        transferValue(fromDevice.getRightBudBatteryLevelBehaviorRelay(), rightBudBatteryLevelBehaviorRelay);
        transferValue(fromDevice.getUpdateStatusBehaviorRelay(), updateStatusBehaviorRelay);

        // Copies the inherited fields after this class's own fields, so subscribers to the
        // subclass relays see their updates before the base relays change.
        transferBaseDeviceValues(fromDevice, this);
    }

    /**
     * Two devices count as equal when any one identifier matches, checked in order: MAC address,
     * static MAC address, then GUID. For example, devices with MAC addresses that differ but the
     * same static MAC address are equal, and a device with no identifiers set equals no other
     * device.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof ScannedBoseDevice) {
            final ScannedBoseDevice otherDevice = (ScannedBoseDevice) object;
            // Read through the relays' current values, which are null when no value was ever
            // accepted.
            final String otherMacAddress = otherDevice.getMacAddressBehaviorRelay().getValue();
            final String otherStaticMacAddress = otherDevice.staticMacAddressBehaviorRelay.getValue();

            // The null check on the other device's value stops two devices that both lack a MAC
            // address from matching through null, since a null on this side makes equals return
            // false.
            if (otherMacAddress != null && otherMacAddress.equals(getMacAddressBehaviorRelay().getValue())) {
                return true;
            }
            // Reached only when the MAC addresses are missing or differ, so a device whose
            // resolvable MAC changed between scans can still match by its static address.
            if (otherStaticMacAddress != null && otherStaticMacAddress.equals(getStaticMacAddressBehaviorRelay().getValue())) {
                return true;
            }
            // GUID is the last fallback; if it is also missing on the other device the result is
            // false rather than a null comparison.
            final String otherGuid = otherDevice.getGuidBehaviorRelay().getValue();
            return otherGuid != null && otherGuid.equals(getGuidBehaviorRelay().getValue());
        }
        // Also covers null and objects of other types, since instanceof is false for both.
        return false;

    }

    @Override
    public String toString() {
        // Adds only the static MAC address and connection state to the base description; other
        // fields of this class are left out of the string.
        return "ScannedBoseDevice {staticMacAddress=" + getNameOfLatestValue(staticMacAddressBehaviorRelay)
                + ", isConnected=" + getNameOfLatestValue(isConnectedBehaviorRelay) + "} "
                + super.toString();
    }

    /**
     * Fluent builder that writes values directly into the relays of the device it holds, so every
     * with-call changes that device immediately rather than at build time.
     */
    public static final class ScannedBoseDeviceBuilder {
        private final ScannedBoseDevice scannedBoseDevice;

        /**
         * Starts from an empty device whose relays have no values except those set through the
         * with-methods.
         */
        public ScannedBoseDeviceBuilder(String deviceId) {
            scannedBoseDevice = new ScannedBoseDevice(deviceId);
        }

        /**
         * Wraps an existing device so that the with-methods update it in place; build() then
         * returns that same instance, and anyone already subscribed to its relays receives the new
         * values.
         */
        public ScannedBoseDeviceBuilder(ScannedBoseDevice scannedBoseDevice) {
            this.scannedBoseDevice = scannedBoseDevice;
        }

        /**
         * Sets an inherited BaseBoseDevice relay; the with-methods write to this class's relays
         * and the base relays in the same way.
         */
        public final ScannedBoseDeviceBuilder withBmapVersion(Version bmapVersion) {
            return builderWithUpdatedValue(scannedBoseDevice.getBmapVersionBehaviorRelay(), bmapVersion);
        }

        public final ScannedBoseDeviceBuilder withProductType(ProductType productType) {
            return builderWithUpdatedValue(scannedBoseDevice.getProductTypeBehaviorRelay(), productType);
        }

        public final ScannedBoseDeviceBuilder withSupportsMusicSharing(Boolean supportsMusicSharing) {
            return builderWithUpdatedValue(scannedBoseDevice.getSupportsMusicSharingBehaviorRelay(), supportsMusicSharing);
        }

        public final ScannedBoseDeviceBuilder withBoseProductId(BoseProductId boseProductId) {
            return builderWithUpdatedValue(scannedBoseDevice.getBoseProductIdBehaviorRelay(), boseProductId);
        }

        public final ScannedBoseDeviceBuilder withComponentId(ComponentId componentId) {
            return builderWithUpdatedValue(scannedBoseDevice.getComponentIdBehaviorRelay(), componentId);
        }

        /**
         * Takes a primitive, so the value is boxed and never null and is always written, unlike
         * the boxed-parameter setters which skip null.
         */
        public final ScannedBoseDeviceBuilder withProductVariant(int variant) {
            return builderWithUpdatedValue(scannedBoseDevice.getProductVariantBehaviorRelay(), variant);
        }

        public final ScannedBoseDeviceBuilder withDeviceName(String deviceName) {
            return builderWithUpdatedValue(scannedBoseDevice.getDeviceNameBehaviorRelay(), deviceName);
        }

        public final ScannedBoseDeviceBuilder withFormattedMacAddress(String formattedMacAddress) {
            // Sets the MAC address relay from BaseBoseDevice, which is the first identifier equals
            // compares.
            return builderWithUpdatedValue(scannedBoseDevice.getMacAddressBehaviorRelay(), formattedMacAddress);
        }

        public final ScannedBoseDeviceBuilder withBluetoothDeviceName(String bluetoothDeviceName) {
            return builderWithUpdatedValue(scannedBoseDevice.getBluetoothDeviceNameBehaviorRelay(), bluetoothDeviceName);
        }

        public final ScannedBoseDeviceBuilder withIsConnected(Boolean isConnected) {
            return builderWithUpdatedValue(scannedBoseDevice.getIsConnectedBehaviorRelay(), isConnected);
        }

        /**
         * Sets the second identifier used by equals when MAC addresses do not match.
         */
        public final ScannedBoseDeviceBuilder withStaticMacAddress(String staticMacAddress) {
            return builderWithUpdatedValue(scannedBoseDevice.getStaticMacAddressBehaviorRelay(), staticMacAddress);
        }

        public final ScannedBoseDeviceBuilder withRssi(Integer rssi) {
            return builderWithUpdatedValue(scannedBoseDevice.getRssiBehaviorRelay(), rssi);
        }

        /**
         * Writes to the base class pairing mode relay.
         */
        public final ScannedBoseDeviceBuilder withIsInPairingMode(Boolean isInPairingMode) {
            return builderWithUpdatedValue(scannedBoseDevice.getPairingModeBehaviorRelay(), isInPairingMode);
        }

        public final ScannedBoseDeviceBuilder withAdvertisedPairedDevices(List<AdvertisedPairedDevice> advertisedPairedDevices) {
            return builderWithUpdatedValue(scannedBoseDevice.getAdvertisedPairedDevicesBehaviorRelay(), advertisedPairedDevices);
        }

        public final ScannedBoseDeviceBuilder withLastSeenTimestamp(Long lastSeenTimestamp) {
            return builderWithUpdatedValue(scannedBoseDevice.getLastSeenBehaviorRelay(), lastSeenTimestamp);
        }

        public final ScannedBoseDeviceBuilder withSupportsIap(Boolean supportsIap) {
            return builderWithUpdatedValue(scannedBoseDevice.getSupportsIapBehaviorRelay(), supportsIap);
        }

        /**
         * Fills the relay this class names activeP2PConnection.
         */
        public final ScannedBoseDeviceBuilder withIsProductToProductConnectionActive(Boolean isProductToProductConnectionActive) {
            return builderWithUpdatedValue(scannedBoseDevice.getActiveP2PConnectionBehaviorRelay(), isProductToProductConnectionActive);
        }

        public final ScannedBoseDeviceBuilder withUsbStatus(Boolean usbStatus) {
            return builderWithUpdatedValue(scannedBoseDevice.getUsbStatusBehaviorRelay(), usbStatus);
        }

        public final ScannedBoseDeviceBuilder withIsAvailableToConnect(Boolean isAvailableToConnect) {
            return builderWithUpdatedValue(scannedBoseDevice.getIsAvailableToConnectBehaviorRelay(), isAvailableToConnect);
        }

        public final ScannedBoseDeviceBuilder withIsMasterComponent(Boolean isMasterComponent) {
            return builderWithUpdatedValue(scannedBoseDevice.getIsMasterComponentBehaviorRelay(), isMasterComponent);
        }

        public final ScannedBoseDeviceBuilder withRawData(byte[] newRawData) {
            return builderWithUpdatedValue(scannedBoseDevice.getRawDataBehaviorRelay(), newRawData);
        }

        /**
         * Sets the GUID relay, the last identifier equals falls back to.
         */
        public final ScannedBoseDeviceBuilder withGuid(String guid) {
            return builderWithUpdatedValue(scannedBoseDevice.getGuidBehaviorRelay(), guid);
        }

        public final ScannedBoseDeviceBuilder withIsSetupComplete(Boolean isSetupComplete) {
            return builderWithUpdatedValue(scannedBoseDevice.getSetupCompleteBehaviorRelay(), isSetupComplete);
        }

        public final ScannedBoseDeviceBuilder withIsNetworkConnectionActive(Boolean isNetworkConnectionActive) {
            return builderWithUpdatedValue(scannedBoseDevice.getActiveNetworkConnectionBehaviorRelay(), isNetworkConnectionActive);
        }

        /**
         * The primitive boolean and int parameters in this group are always written, so calling
         * these with a default false or 0 replaces any earlier value on a wrapped device.
         */
        public final ScannedBoseDeviceBuilder withIsLeftBudInCase(boolean isLeftBudInCase) {
            return builderWithUpdatedValue(scannedBoseDevice.getLeftBudInCaseBehaviorRelay(), isLeftBudInCase);
        }

        public final ScannedBoseDeviceBuilder withIsRightBudInCase(boolean isRightBudInCase) {
            return builderWithUpdatedValue(scannedBoseDevice.getRightBudInCaseBehaviorRelay(), isRightBudInCase);
        }

        public final ScannedBoseDeviceBuilder withIsLidOpen(boolean isLidOpen) {
            return builderWithUpdatedValue(scannedBoseDevice.getIsLidOpenBehaviorRelay(), isLidOpen);
        }

        public final ScannedBoseDeviceBuilder withCaseBatteryLevel(int caseBatteryLevel) {
            return builderWithUpdatedValue(scannedBoseDevice.getCaseBatteryLevelBehaviorRelay(), caseBatteryLevel);
        }

        public final ScannedBoseDeviceBuilder withLeftBudBatteryLevel(int leftBudBatteryLevel) {
            return builderWithUpdatedValue(scannedBoseDevice.getLeftBudBatteryLevelBehaviorRelay(), leftBudBatteryLevel);
        }

        public final ScannedBoseDeviceBuilder withRightBudBatteryLevel(int rightBudBatteryLevel) {
            return builderWithUpdatedValue(scannedBoseDevice.getRightBudBatteryLevelBehaviorRelay(), rightBudBatteryLevel);
        }

        public final ScannedBoseDeviceBuilder withUpdateStatus(FirmwareUpdateStatus updateStatus) {
            return builderWithUpdatedValue(scannedBoseDevice.getUpdateStatusBehaviorRelay(), updateStatus);
        }

        public final ScannedBoseDeviceBuilder withResolvableMacAddress(byte[] resolvableMacAddress) {
            return builderWithUpdatedValue(scannedBoseDevice.getResolvableMacAddressBehaviorRelay(), resolvableMacAddress);
        }

        public final ScannedBoseDeviceBuilder withPrand(byte[] prand) {
            return builderWithUpdatedValue(scannedBoseDevice.getPrandBehaviorRelay(), prand);
        }

        /**
         * Returns the held device itself, not a copy, so further with-calls on the same builder
         * still change the returned object.
         */
        public final ScannedBoseDevice build() {
            return scannedBoseDevice;
        }

        /**
         * Shared by every with-method: it pushes the value into the given relay and returns this
         * builder for chaining.
         */
        private <T> ScannedBoseDeviceBuilder builderWithUpdatedValue(BehaviorRelay<T> behaviorRelay, T value) {
            // A null value leaves the relay untouched, keeping any earlier value, because a
            // BehaviorRelay rejects null; passing null therefore means no change and cannot clear
            // a field.
            if (value != null) {
                behaviorRelay.accept(value);
            }

            return this;
        }
    }
}
