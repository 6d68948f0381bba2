package com.tellalin.bmap.interfaces;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.MacAddress;
import com.tellalin.bmap.model.discovery.DiscoveryEvent;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.ConnectionState;
import com.tellalin.bmap.model.enums.MusicShareMode;
import com.tellalin.bmap.model.enums.ProductType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;

import rx.Single;

/**
 * Methods related to discovering and connecting to Bose devices.
 */
public interface DiscoveryInterface {

    /**
     * Gets the mac addresses of the connected Bluetooth devices.
     *
     * @return a Single that emits the list of connected device mac addresses
     */
    Single<List<MacAddress>> getConnectedBluetoothDevices();

    /**
     * Starts the process of discovering devices that are near by.
     *
     * @return the Observable that emits the discovery events
     */
    Observable<DiscoveryEvent> startDiscovery();

    /**
     * Starts the process of discovering devices that are near by.
     *
     * @param timeoutSeconds  - Time in seconds before discovery is stopped
     * @param discoveryOptions - Settings for the discovery
     * @param discoveryFilters - map of <parameter>,<regex> to filter advertisement items
     * @param initialScannedDevices - List of devices already discovered from some previous iteration
     *                                of a discovery workflow
     * @return an Observable that emits the discovery events
     */
    Observable<DiscoveryEvent> startDiscovery(Integer timeoutSeconds,
                                              Scheduler discoveryOptions,
                                              Map<String, String> discoveryFilters,
                                              List<ScannedBoseDevice> initialScannedDevices);

    /**
     * Clears the current discovery cache
     */
    void clearDiscoveryCache();

    /**
     * Removes a device from the discovery cache.
     *
     * @param bleBoseDevice the device to remove
     */
    void removeDeviceFromCache(final ScannedBoseDevice bleBoseDevice);


    /**
     * Starts the process of discovering devices for music share.
     *
     * @param productType            the product type of the device that should be discovered
     * @param productId              the product id of the device that should be discovered
     * @param macAddress             the mac address of the device
     * @param supportedMusicShareMode the list of supported music share modes for the device
     * @param discoveryFilters       - map of <parameter>,<regex> to filter advertisement items
     * @param initialScannedDevices  - List of devices already discovered from some previous iteration
     *                               of a discovery workflow
     * @return an Observable that emits the discovery events
     */
    Observable<DiscoveryEvent> startMusicShareDiscovery(ProductType productType, BoseProductId productId,
                                                        String macAddress,
                                                        ArrayList<MusicShareMode> supportedMusicShareMode,
                                                        Map<String, String> discoveryFilters,
                                                        List<ScannedBoseDevice> initialScannedDevices);

    /**
     * Observes the connection state for an SPP connection
     *
     * @param bleBoseDevice the device whose connection state is observed
     * @return an Observable that emits the current connection state
     */
    Observable<ConnectionState> observeSppConnectionState(ScannedBoseDevice bleBoseDevice);

    /**
     * Get the current discovery cache
     *
     * @return a list of scanned device in the current discovery cache
     */
    List<ScannedBoseDevice> getDiscoveryCache();

    /**
     * Connects to a scanned Bose device.
     *
     * @param bleBoseDevice the device to connect to
     * @return an Observable that emits the connected device
     */
    Observable<ConnectedBoseDevice> connectToScannedBoseDevice(ScannedBoseDevice bleBoseDevice);

    /**
     * Stops discovering Bose devices.
     */
    Completable stopDiscovery(final String stopReason);


    /**
     * Observes the connected Bluetooth devices.
     *
     * @return an Observable that emits the mac addresses of connected devices
     */
    Observable<MacAddress> observeConnectedBluetoothDevices();

    /**
     * Checks to see if the discovery service is running
     *
     * @return Flag if service is running
     */
    Boolean isServiceRunning();
}
