/*
 * Mutable record for one paired device, identified by raw MAC bytes. It holds flags for local,
 * connected and component status, plus product type, variant, id, Bluetooth class and any
 * info-query error. Fields other than the address keep their defaults until callers fill them in
 * through setters.
 */
package com.tellalin.bmap.model;

import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.ProductType;

public class PairedDevice {

    /**
     * The caller's array is stored by reference, and getMacAddress returns that same array, so
     * changes on either side show through.
     */
    private final byte[] macAddress;
    private boolean isLocalDevice;
    private boolean isBoseProduct;
    private boolean connected;
    private boolean isComponent;
    private String name;
    /**
     * Stays false until a caller records that product info came back; infoQueryError holds the
     * failure case instead.
     */
    private boolean infoReturned;

    private ProductType productType;
    private int productVariant;
    private BoseProductId boseProductId;
    /**
     * Null until a failed info query sets it.
     */
    private BmapPacket.ERROR infoQueryError;

    /**
     * Both class values read 0 until set.
     */
    private int bluetoothMajorDeviceClass;
    private int bluetoothMinorDeviceClass;

    public PairedDevice(byte[] macAddress) {
        this.macAddress = macAddress;
    }

    public byte[] getMacAddress() {
        return macAddress;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isLocalDevice() {
        return isLocalDevice;
    }

    public void setLocalDevice(boolean localDevice) {
        isLocalDevice = localDevice;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isBoseProduct() {
        return isBoseProduct;
    }

    public void setBoseProduct(boolean boseProduct) {
        isBoseProduct = boseProduct;
    }

    public boolean isComponent() {
        return isComponent;
    }

    public void setComponent(boolean component) {
        isComponent = component;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public BoseProductId getBoseProductId() {
        return boseProductId;
    }

    public void setBoseProductId(BoseProductId boseProductId) {
        this.boseProductId = boseProductId;
    }

    public int getProductVariant() {
        return productVariant;
    }

    public void setProductVariant(int productVariant) {
        this.productVariant = productVariant;
    }

    public boolean isInfoReturned() {
        return infoReturned;
    }

    public void setInfoReturned(boolean infoReturned) {
        this.infoReturned = infoReturned;
    }

    public boolean isSharedDevice() {
        // True only when the product flag and the connected flag are both set.
        return isBoseProduct && connected;
    }

    public BmapPacket.ERROR getInfoQueryError() {
        return infoQueryError;
    }

    public void setInfoQueryError(BmapPacket.ERROR infoQueryError) {
        this.infoQueryError = infoQueryError;
    }

    public int getMajorDeviceClass() {
        return bluetoothMajorDeviceClass;
    }

    public void setMajorDeviceClass(int bluetoothMajorDeviceClass) {
        this.bluetoothMajorDeviceClass = bluetoothMajorDeviceClass;
    }

    public int getMinorDeviceClass() {
        return bluetoothMinorDeviceClass;
    }

    public void setMinorDeviceClass(int bluetoothMinorDeviceClass) {
        this.bluetoothMinorDeviceClass = bluetoothMinorDeviceClass;
    }
}
