/*
 * A single write-only call. Nothing here reads the stored product back.
 */
package app.device;

/**
 * Remembers the product the user used last; the device selector hands it the device info of the
 * device that was made active.
 */
public interface LastUsedProductDatastore {
    void setLastUsedProduct(DeviceInfo discoveryInfo);
}
