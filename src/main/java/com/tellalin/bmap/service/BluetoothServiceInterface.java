/*
 * Contract between callers and the Bluetooth service: discovery streams and their device cache,
 * receiver registration, profile proxies, bonding access, notifications, per-id BMAP interfaces
 * and music share filters. BluetoothService implements it by delegating discovery to the BLE scan
 * manager and profile work to the default adapter.
 */
package com.tellalin.bmap.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.model.discovery.DiscoveryEvent;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.MusicShareMode;
import com.tellalin.bmap.model.enums.ProductType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;

public interface BluetoothServiceInterface {
    /**
     * preCachedDevice decides whether connected devices are also looked up; the events come back
     * already filtered for the carousel.
     */
    Observable<DiscoveryEvent> startDiscovery(Integer noDataTimeoutSeconds,
                                              Scheduler emitScheduler,
                                              Map<String, String> rxManualDiscoveryTestCases,
                                              List<ScannedBoseDevice> preCachedDevice);
    Observable<DiscoveryEvent> startMusicShareDiscovery(Integer noDataTimeoutSeconds,
                                                        Scheduler emitScheduler,
                                                        Map<String, String> rxManualDiscoveryTestCases,
                                                        List<ScannedBoseDevice> preCachedDevice);
    /**
     * Stops the scan identified by key; the Completable reports when it has stopped.
     */
    Completable stopDiscovery(final String key);
    void clearDiscoveryCache();
    void removeDeviceFromCache(ScannedBoseDevice scannedBoseDevice);
    List<ScannedBoseDevice> getDiscoveryCache();
    /**
     * Must run before observeConnectedDevices or discovery, since it sets the A2DP connect and
     * disconnect streams.
     */
    void registerReceivers();
    void unregisterReceivers();
    void stop();
    /**
     * Uses the stored static MAC address when one is present, and the formatted address otherwise.
     */
    BluetoothService.BluetoothDeviceHolder getRemoteDeviceFromMacAddress(ScannedBoseDevice device);
    /**
     * i is a BluetoothProfile constant; the proxy is delivered later through serviceListener.
     */
    void getBluetoothProfileProxy(final BluetoothProfile.ServiceListener serviceListener, final int i);
    /**
     * Connection failures are logged rather than thrown.
     */
    void manuallyConnectProxy(final BluetoothProfile bluetoothProfile, final BluetoothService.BluetoothDeviceHolder remoteDevice);
    void closeBluetoothProfileProxy(final int bluetoothProfile, final BluetoothProfile proxy);
    void displayFirmwareNotification(final int notificationId);

    BmapInterface getBmapInterface(final String id);

     /** Set the product type, product id and modes allowed for MusicShare and the MAC address blocked from it. */
    void setMusicShareFilters(final ProductType allowedMusicShareProductType, final BoseProductId allowedMusicShareProductId,
                                            final String blockedMusicShareMacAddress, final ArrayList<MusicShareMode> allowedMusicShareModes);

    /**
     * Emits devices as their A2DP connection comes up; it is null before registerReceivers.
     */
    Observable<BluetoothDevice> observeConnectedDevices();
}
