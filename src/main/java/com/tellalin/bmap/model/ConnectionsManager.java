/*
 * Process-wide static registry from a device identifier string to its ConnectedDeviceManager, plus
 * a separately set active device. Managers add themselves through addConnectedDeviceManager and
 * leave through removeConnectedDeviceManager when both transports drop. Lookups return null for
 * unknown identifiers, and onServiceDestroyed tears down and empties everything.
 */
package com.tellalin.bmap.model;

import com.tellalin.bmap.interfaces.BmapInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionsManager {

    /**
     * ConcurrentHashMap rejects null keys, so a null identifier makes these lookups throw instead
     * of returning null.
     */
    private static final ConcurrentHashMap<String, ConnectedDeviceManager> connectedDeviceManagersMap = new ConcurrentHashMap<>();
    /**
     * Set independently of the map; within this class only onServiceDestroyed resets it.
     */
    private static ConnectedBoseDevice currentlyActiveDevice = null;

    /* Getters and setters */

    public static ConnectedDeviceManager getConnectedDeviceManager(String bmapIdentifier) {
        // containsKey and get are two reads, but a concurrent removal between them still yields
        // null.
        if (connectedDeviceManagersMap.containsKey(bmapIdentifier)) {
            return connectedDeviceManagersMap.get(bmapIdentifier);
        }
        return null;
    }

    public static boolean hasConnectedDeviceManager(String bmapIdentifier) {
        return connectedDeviceManagersMap.containsKey(bmapIdentifier);
    }

    public static void addConnectedDeviceManager(String bmapIdentifier, ConnectedDeviceManager connectedDeviceManager) {
        // Replaces any manager already under that identifier; the replaced one is not torn down
        // here.
        connectedDeviceManagersMap.put(bmapIdentifier, connectedDeviceManager);
    }

    public static void removeConnectedDeviceManager(String bmapIdentifier) {
        connectedDeviceManagersMap.remove(bmapIdentifier);
    }


    /* Misc methods */

    /**
     * Tears down every connected device manager, clears the connections map and
     * resets the currently active device.
     */
    public static void onServiceDestroyed() {
        // Iteration over the map view is weakly consistent and does not throw if the map changes;
        // the per-manager shutdown does not remove entries, so the clear below empties it.
        for (ConnectedDeviceManager connectedDeviceManager : connectedDeviceManagersMap.values()) {
            connectedDeviceManager.onServiceDestroyed();
        }
        connectedDeviceManagersMap.clear();
        currentlyActiveDevice = null;
    }


    /* Utils */

    public static ConnectedBoseDevice getConnectedDevice(String bmapIdentifier) {
        ConnectedDeviceManager manager = getConnectedDeviceManager(bmapIdentifier);
        if (manager != null) return manager.getConnectedDevice();
        return null;
    }

    /**
     * device must be non-null because its identifier is read directly.
     */
    public static ConnectedBoseDevice getConnectedDevice(BaseBoseDevice device) {
        ConnectedDeviceManager manager = getConnectedDeviceManager(device.getBmapIdentifier());
        if (manager != null) return manager.getConnectedDevice();
        return null;
    }

    public static BmapInterface getBmapInterface(String bmapIdentifier) {
        ConnectedDeviceManager manager = getConnectedDeviceManager(bmapIdentifier);
        if (manager != null) return manager.getBmapInterface();
        return null;
    }

    public static void setCurrentlyActiveDevice(ConnectedBoseDevice currentlyActiveDevice) {
        ConnectionsManager.currentlyActiveDevice = currentlyActiveDevice;
    }

    public static ConnectedBoseDevice getCurrentlyActiveDevice() {
        return currentlyActiveDevice;
    }

    public static BmapInterface getCurrentlyActiveBmapInterface() {
        // Copied to a local so the null check and the call use the same reference.
        ConnectedBoseDevice activeDevice = currentlyActiveDevice;
        return activeDevice != null ? activeDevice.getBmap() : null;
    }

    public static List<ConnectedBoseDevice> getAllConnectedDevices() {
        List<ConnectedBoseDevice> connectedBoseDevices = new ArrayList<>();
        for (ConnectedDeviceManager connectedDeviceManager : connectedDeviceManagersMap.values()) {
            // Registered managers whose flags are both false are skipped.
            if (connectedDeviceManager.isBleConnected() || connectedDeviceManager.isSppConnected()) {
                connectedBoseDevices.add(connectedDeviceManager.getConnectedDevice());
            }
        }
        return connectedBoseDevices;
    }

}
