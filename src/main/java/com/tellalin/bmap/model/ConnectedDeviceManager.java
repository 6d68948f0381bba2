/*
 * Tracks one device's SPP and BLE links together with the shared BmapInterface and the
 * connected-device object, keyed by the identifier taken from the scanned device. Connect
 * callbacks raise a transport flag and adopt the device and interface the first time they are
 * supplied. Disconnect callbacks clear a flag, and once both flags are false the manager removes
 * itself from ConnectionsManager, destroys the interface and tears down the device.
 * onServiceDestroyed shuts everything down whatever the flags say.
 */
package com.tellalin.bmap.model;

import com.tellalin.bmap.ble.BleBoseDevice;
import com.tellalin.bmap.ble.BleConnectionManager;
import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.service.SppConnectionManager;

public class ConnectedDeviceManager {

    private BmapInterface bmapInterface;
    private SppConnectionManager sppConnectionManager;
    private BleConnectionManager bleConnectionManager;
    private ConnectedBoseDevice connectedBoseDevice;
    private boolean bleConnected = false;
    private boolean sppConnected = false;
    private final ScannedBoseDevice scannedBoseDevice;
    private final String bmapIdentifier;

    private BleBoseDevice bleBoseDevice;

    /**
     * The interface is bound to the scanned device before any connection callback arrives;
     * scannedBoseDevice must be non-null because its identifier is read here.
     */
    public ConnectedDeviceManager(BmapInterface bmapInterface, ScannedBoseDevice scannedBoseDevice, SppConnectionManager sppConnectionManager) {
        this.scannedBoseDevice = scannedBoseDevice;
        this.bmapIdentifier = scannedBoseDevice.getBmapIdentifier();
        this.sppConnectionManager = sppConnectionManager;
        this.bmapInterface = bmapInterface;
        bmapInterface.setDevice(scannedBoseDevice);
    }

    public ConnectedDeviceManager(BmapInterface bmapInterface, ScannedBoseDevice scannedBoseDevice) {
        // Builds its own SppConnectionManager keyed by the same identifier the manager registers
        // under.
        this(bmapInterface, scannedBoseDevice, new SppConnectionManager(scannedBoseDevice.getBmapIdentifier()));
    }

    public BmapInterface getBmapInterface() {
        return bmapInterface;
    }

    public ConnectedBoseDevice getConnectedDevice() {
        return connectedBoseDevice;
    }

    public BleBoseDevice getBleBoseDevice() {
        return bleBoseDevice;
    }

    public ScannedBoseDevice getScannedBoseDevice() {
        return scannedBoseDevice;
    }

    public boolean isBleConnected() {
        return bleConnected;
    }

    public boolean isSppConnected() {
        return sppConnected;
    }

    public SppConnectionManager getSppConnectionManager() {
        return sppConnectionManager;
    }

    public BleConnectionManager getBleConnectionManager() {
        return bleConnectionManager;
    }

    /**
     * The BLE manager is not a constructor argument, so it must be set here, and onBleDisconnected
     * drops it again.
     */
    public void setBleConnectionManager(BleConnectionManager bleConnectionManager) {
        this.bleConnectionManager = bleConnectionManager;
    }

    public void onSppConnected(ConnectedBoseDevice connectedBoseDevice, BmapInterface bmapInterface) {
        this.sppConnected = true;
        // The device and interface passed in are used only if none are held yet.
        addDeviceAndInterfaceIfNecessary(connectedBoseDevice, bmapInterface);
    }

    public void onSppDisconnected() {
        this.sppConnected = false;
        if (this.connectedBoseDevice != null) {
            this.connectedBoseDevice.setSppConnected(false);
        }
        if (this.sppConnectionManager != null) {
            // Stops any pending SPP retry so a dropped link is not silently reopened.
            this.sppConnectionManager.cancelConnectionAttempt();
        }
        // Teardown happens only if BLE is down too.
        updateIfFullyDisconnected();
    }

    public void onBleConnected(BleBoseDevice bleBoseDevice, ConnectedBoseDevice connectedBoseDevice, BmapInterface bmapInterface) {
        this.bleConnected = true;
        this.bleBoseDevice = bleBoseDevice;
        addDeviceAndInterfaceIfNecessary(connectedBoseDevice, bmapInterface);
    }

    public void onBleDisconnected() {
        this.bleConnected = false;
        this.bleBoseDevice = null;
        // Unlike the SPP manager, the BLE manager is forgotten, so a later BLE link needs
        // setBleConnectionManager again.
        this.bleConnectionManager = null;
        if (this.connectedBoseDevice != null) {
            this.connectedBoseDevice.setBleConnected(false);
        }
        updateIfFullyDisconnected();
    }

    /**
     * Called from ConnectionsManager.onServiceDestroyed, which clears the map itself, so this path
     * does not remove the entry; transports close before the session and device are released.
     */
    void onServiceDestroyed() {
        if (this.sppConnectionManager != null) {
            this.sppConnectionManager.onServiceDestroyed();
        }
        if (this.bleConnectionManager != null) {
            this.bleConnectionManager.close();
        }
        closeBmapSession();
        resetConnectedDevice();
    }

    /**
     * The first non-null device and interface win and later ones are ignored. Both flags are then
     * pushed to the device, so SPP up followed by BLE up leaves one device marked true for both.
     */
    private void addDeviceAndInterfaceIfNecessary(ConnectedBoseDevice connectedBoseDevice, BmapInterface bmapInterface) {
        if (this.connectedBoseDevice == null) {
            this.connectedBoseDevice = connectedBoseDevice;
        }
        if (this.bmapInterface == null) {
            this.bmapInterface = bmapInterface;
        }
        if (this.connectedBoseDevice != null) {
            this.connectedBoseDevice.setBleConnected(this.bleConnected);
            this.connectedBoseDevice.setSppConnected(this.sppConnected);
        }
    }

    private void updateIfFullyDisconnected() {
        if (!this.bleConnected && !this.sppConnected) {
            // Removed from the registry first, so identifier lookups stop finding this manager
            // before its interface and device are released.
            ConnectionsManager.removeConnectedDeviceManager(this.bmapIdentifier);

            closeBmapSession();
            resetConnectedDevice();
        }
    }

    /**
     * Nulling the field makes a second call, such as onServiceDestroyed after a full disconnect,
     * do nothing.
     */
    private void closeBmapSession() {
        if (this.bmapInterface != null) {
            this.bmapInterface.destroy();
            this.bmapInterface = null;
        }
    }

    /**
     * Same pattern: the device is torn down once and then dropped.
     */
    private void resetConnectedDevice() {
        if (this.connectedBoseDevice != null) {
            this.connectedBoseDevice.tearDown();
            this.connectedBoseDevice = null;
        }
    }
}
