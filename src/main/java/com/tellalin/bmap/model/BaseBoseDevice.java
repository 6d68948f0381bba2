/*
 * Holds a device's identity and observable properties, each property in a BehaviorRelay that keeps
 * the latest value and replays it to new subscribers. The constructor creates every relay and then
 * seeds only the product id, component id and product type with UNKNOWN, so the other value
 * getters return null until something is accepted. Equality and hash code use only the identifier
 * fixed at construction. transferBaseDeviceValues copies each relay that holds a value, plus the
 * mutable device identifier, from one instance to another of the same device.
 */
package com.tellalin.bmap.model;

import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.ComponentId;
import com.tellalin.bmap.model.enums.ProductType;
import com.tellalin.bmap.utils.ConnectionUtils;

import com.jakewharton.rxrelay2.BehaviorRelay;

public abstract class BaseBoseDevice {
    /**
     * Fixed at construction and the only input to equals and hashCode.
     */
    private final String bmapIdentifier;
    /**
     * Mutable and not backed by a relay, so changes to it are not observable;
     * transferBaseDeviceValues copies it across.
     */
    private String deviceIdentifier;

    /**
     * Each relay below holds the latest value of one property; only three of them receive a
     * default.
     */
    private final BehaviorRelay<Version> bmapVersionBehaviorRelay;
    private final BehaviorRelay<BoseProductId> boseProductIdBehaviorRelay;
    private final BehaviorRelay<ComponentId> componentIdBehaviorRelay;
    private final BehaviorRelay<Integer> productVariantBehaviorRelay;
    private final BehaviorRelay<ProductType> productTypeBehaviorRelay;
    private final BehaviorRelay<Boolean> supportsMusicSharingBehaviorRelay;
    private final BehaviorRelay<Boolean> activeNetworkConnectionBehaviorRelay;
    private final BehaviorRelay<String> deviceNameBehaviorRelay;
    private final BehaviorRelay<String> macAddressBehaviorRelay;
    private final BehaviorRelay<Boolean> pairingModeBehaviorRelay;
    private final BehaviorRelay<Boolean> setupCompleteBehaviorRelay;
    private final BehaviorRelay<String> guidBehaviorRelay;

    /**
     * Subclasses pass the identifier once; unlike deviceIdentifier it cannot change afterwards.
     */
    protected BaseBoseDevice(String bmapIdentifier) {
        this.bmapIdentifier = bmapIdentifier;
        bmapVersionBehaviorRelay = BehaviorRelay.create();
        boseProductIdBehaviorRelay = BehaviorRelay.create();
        componentIdBehaviorRelay = BehaviorRelay.create();
        productVariantBehaviorRelay = BehaviorRelay.create();
        productTypeBehaviorRelay = BehaviorRelay.create();
        supportsMusicSharingBehaviorRelay = BehaviorRelay.create();
        activeNetworkConnectionBehaviorRelay = BehaviorRelay.create();
        deviceNameBehaviorRelay = BehaviorRelay.create();
        macAddressBehaviorRelay = BehaviorRelay.create();
        pairingModeBehaviorRelay = BehaviorRelay.create();
        setupCompleteBehaviorRelay = BehaviorRelay.create();
        guidBehaviorRelay = BehaviorRelay.create();
        // Must run after every relay is created, because it writes into three of them.
        setDefaultValues();
    }

    private void setDefaultValues() {
        boseProductIdBehaviorRelay.accept(BoseProductId.UNKNOWN);
        componentIdBehaviorRelay.accept(ComponentId.UNKNOWN);
        productTypeBehaviorRelay.accept(ProductType.UNKNOWN);
        // The field is already null at this point; the assignment makes the starting state
        // explicit.
        deviceIdentifier = null;
    }

    /**
     * Returns the live relay itself, so callers can both subscribe and push values that every
     * other subscriber then sees.
     */
    public BehaviorRelay<Version> getBmapVersionBehaviorRelay() {
        return bmapVersionBehaviorRelay;
    }

    public BehaviorRelay<BoseProductId> getBoseProductIdBehaviorRelay() {
        return boseProductIdBehaviorRelay;
    }

    public BehaviorRelay<ComponentId> getComponentIdBehaviorRelay() {
        return componentIdBehaviorRelay;
    }

    public BehaviorRelay<Integer> getProductVariantBehaviorRelay() {
        return productVariantBehaviorRelay;
    }

    public BehaviorRelay<String> getMacAddressBehaviorRelay() {
        return macAddressBehaviorRelay;
    }

    public BehaviorRelay<ProductType> getProductTypeBehaviorRelay() {
        return productTypeBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getActiveNetworkConnectionBehaviorRelay() {
        return activeNetworkConnectionBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getSupportsMusicSharingBehaviorRelay() {
        return supportsMusicSharingBehaviorRelay;
    }

    public BehaviorRelay<String> getDeviceNameBehaviorRelay() {
        return deviceNameBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getPairingModeBehaviorRelay() {
        return pairingModeBehaviorRelay;
    }

    public BehaviorRelay<Boolean> getSetupCompleteBehaviorRelay() {
        return setupCompleteBehaviorRelay;
    }

    public BehaviorRelay<String> getGuidBehaviorRelay() {
        return guidBehaviorRelay;
    }

    public Version getBmapVersion() {
        // Returns null until a version has been accepted, since this relay gets no default.
        return bmapVersionBehaviorRelay.getValue();
    }

    public String getFormattedMacAddress() {
        // Returns the stored string exactly as accepted, with no formatting applied here, or null
        // before any address arrives.
        return macAddressBehaviorRelay.getValue();
    }

    public byte[] getMacAddressBytes() {
        // Passes null to the converter when no address has been accepted yet.
        return ConnectionUtils.getMacAddressBytes(macAddressBehaviorRelay.getValue());
    }

    public String getDeviceName() {
        return deviceNameBehaviorRelay.getValue();
    }

    public String getBmapIdentifier() {
        return bmapIdentifier;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    /**
     * Plain assignment with no notification; nothing can subscribe to this field.
     */
    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    /**
     * Gets the {@link BoseProductId} of the current device.
     */
    public BoseProductId getBoseProductId() {
        // Starts as UNKNOWN from setDefaultValues rather than null.
        return boseProductIdBehaviorRelay.getValue();
    }

    /**
     * Gets the {@link ComponentId} of the current device.
     */
    public ComponentId getComponentId() {
        return componentIdBehaviorRelay.getValue();
    }

    /**
     * Gets the {@link ProductType} of the current device.
     * <p/>
     *
     * @return A {@link ProductType} of the current device
     */
    public ProductType getProductType() {
        return productTypeBehaviorRelay.getValue();
    }

    @Override
    public String toString() {
        // Every relay value goes through getNameOfLatestValue, so unset ones print as Not
        // Available; the guid, pairing mode and setup complete relays are not included.
        return "BaseBoseDevice{" +
                "bmapVersion=" + getNameOfLatestValue(bmapVersionBehaviorRelay) +
                ", productType=" + getNameOfLatestValue(productTypeBehaviorRelay) +
                ", boseProductId=" + getNameOfLatestValue(boseProductIdBehaviorRelay) +
                ", componentId=" + getNameOfLatestValue(componentIdBehaviorRelay) +
                ", productVariant=" + getNameOfLatestValue(productVariantBehaviorRelay) +
                ", supportsMusicSharing=" + getNameOfLatestValue(supportsMusicSharingBehaviorRelay) +
                ", isNetworkConnectionActive=" + getNameOfLatestValue(activeNetworkConnectionBehaviorRelay) +
                ", deviceName='" + getNameOfLatestValue(deviceNameBehaviorRelay) + '\'' +
                ", macAddress='" + getNameOfLatestValue(macAddressBehaviorRelay) + '\'' +
                ", deviceIdentifier='" + deviceIdentifier + '\'' +
                ", bmapIdentifier='" + bmapIdentifier + '\'' +
                '}';
    }

    /**
     * Determines if two devices are the same. This is the case when their BMAP identifiers
     * are equal.
     */
    @Override
    public boolean equals(Object object) {
        boolean isEqual = false;
        if (object instanceof BaseBoseDevice) {
            BaseBoseDevice otherDevice = (BaseBoseDevice) object;
            // Compares identifiers only, so two instances holding different relay values still
            // count as equal, as do instances of different subclasses sharing an identifier.
            isEqual = bmapIdentifier.equals(otherDevice.getBmapIdentifier());
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Hashes the identifier alone to match equals, so equal devices share a hash.
        return bmapIdentifier == null ? 0 : bmapIdentifier.hashCode();
    }

    /**
     * Copies the available {@link BehaviorRelay} values and the
     * {@link BaseBoseDevice#deviceIdentifier} from {@code oldDevice} to {@code newDevice}.
     * <p/>
     * These need to be guaranteed to be same device as it could
     * potentially copy the wrong value into the device.
     */
    protected static void transferBaseDeviceValues(BaseBoseDevice oldDevice, BaseBoseDevice newDevice) {
        // Each of the twelve relays is copied on its own, so the order of these calls does not
        // change the outcome; a destination value is replaced, and its subscribers notified, only
        // when the origin holds a value.
        transferValue(oldDevice.getBmapVersionBehaviorRelay(), newDevice.getBmapVersionBehaviorRelay());
        transferValue(oldDevice.getActiveNetworkConnectionBehaviorRelay(), newDevice.getActiveNetworkConnectionBehaviorRelay());
        transferValue(oldDevice.getSupportsMusicSharingBehaviorRelay(), newDevice.getSupportsMusicSharingBehaviorRelay());
        transferValue(oldDevice.getProductTypeBehaviorRelay(), newDevice.getProductTypeBehaviorRelay());
        transferValue(oldDevice.getDeviceNameBehaviorRelay(), newDevice.getDeviceNameBehaviorRelay());
        transferValue(oldDevice.getGuidBehaviorRelay(), newDevice.getGuidBehaviorRelay());
        transferValue(oldDevice.getMacAddressBehaviorRelay(), newDevice.getMacAddressBehaviorRelay());
        transferValue(oldDevice.getPairingModeBehaviorRelay(), newDevice.getPairingModeBehaviorRelay());
        transferValue(oldDevice.getSetupCompleteBehaviorRelay(), newDevice.getSetupCompleteBehaviorRelay());
        transferValue(oldDevice.getProductVariantBehaviorRelay(), newDevice.getProductVariantBehaviorRelay());
        transferValue(oldDevice.getBoseProductIdBehaviorRelay(), newDevice.getBoseProductIdBehaviorRelay());
        transferValue(oldDevice.getComponentIdBehaviorRelay(), newDevice.getComponentIdBehaviorRelay());

        // Copied without a null check, so a null identifier on the old device clears the one on
        // the new device.
        newDevice.deviceIdentifier = oldDevice.deviceIdentifier;
    }

    protected static <T> void transferValue(BehaviorRelay<T> origin, BehaviorRelay<T> destination) {
        // Skipping an empty origin keeps the destination's own value, such as its UNKNOWN default,
        // and avoids accept(null), which the relay rejects with an exception.
        if (origin.getValue() != null) {
            destination.accept(origin.getValue());
        }
    }

    protected <T> String getNameOfLatestValue(BehaviorRelay<T> relay) {
        // Example: an empty version relay yields Not Available, while a variant relay holding 3
        // yields the text 3.
        if (relay.getValue() != null) {
            return relay.getValue().toString();
        } else {
            return "Not Available";
        }
    }
}
