/*
 * Bonds the phone with a BLE device and reports the result as an Observable. If the device is
 * already bonded it returns true at once. Otherwise it requests a bond when subscribed and turns
 * each bond-state broadcast from `RxBondStateReceiver` into a result: true on bonded, nothing
 * while bonding, and a `BondingFailedException` for any other state.
 */
package com.tellalin.bmap.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.tellalin.bmap.RxBondStateReceiver;
import com.tellalin.bmap.log.BmapLog;

import com.polidea.rxandroidble.RxBleDevice;
import rx.Observable;

import static com.tellalin.bmap.log.BmapLog.Level.ERROR;
import static com.tellalin.bmap.log.BmapLog.Level.VERBOSE;

public class BlePairingManager {
    private static final String TAG = "BlePairingManager";

    private final RxBleDevice rxBleDevice;
    private final RxBondStateReceiver rxBondStateReceiver;
    private static final BmapLog bmapLog = BmapLog.get();

    BlePairingManager(RxBleDevice rxBleDevice, RxBondStateReceiver rxBondStateReceiver) {
        this.rxBleDevice = rxBleDevice;
        this.rxBondStateReceiver = rxBondStateReceiver;
    }

    /**
     * Nothing happens until subscription, and each new subscription issues another bond request.
     */
    Observable<Boolean> pairWithDevice() {
        if (deviceIsAlreadyBonded()) {
            return Observable.just(true);
        }

        // Bond broadcasts are turned into state integers and then into results; flatMap lets the
        // bonding state emit nothing, so the chain keeps waiting for a later broadcast.
        return getBroadcastIntentObservable()
                .flatMap(this::getBluetoothDeviceBondStateFromIntent)
                .flatMap(this::handleBondState)
                .doOnSubscribe(this::createDeviceBond);
    }

    /**
     * Package-private and called from doOnSubscribe; the boolean returned by createBond is not
     * checked.
     */
    void createDeviceBond() {
        rxBleDevice.getBluetoothDevice().createBond();
    }

    private Observable<Intent> getBroadcastIntentObservable() {
        return rxBondStateReceiver.getIntentObservable();
    }

    private Observable<Integer> getBluetoothDeviceBondStateFromIntent(Intent intent) {
        // An intent without the bond-state extra reads as BOND_NONE and so ends in
        // BondingFailedException.
        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
        return Observable.just(bondState);
    }

    private Observable<Boolean> handleBondState(Integer bondState) {
        if (bondState == BluetoothDevice.BOND_BONDED) {
            bmapLog.tag(TAG).log(VERBOSE, "Bonded with Bluetooth device: %s", rxBleDevice.getMacAddress());
            return Observable.just(true);

        } else if (bondState == BluetoothDevice.BOND_BONDING) {
            // Still bonding; wait for the next bond state broadcast.
            bmapLog.tag(TAG).log(VERBOSE, "Bonding in process with Bluetooth device: %s", rxBleDevice.getMacAddress());
            return Observable.empty();

        } else {
            // Covers BOND_NONE and any other value, such as a bond that was dropped or rejected.
            bmapLog.tag(TAG).log(ERROR, "Error bonding with Bluetooth device: %s", rxBleDevice.getMacAddress());
            return Observable.error(new BondingFailedException(rxBleDevice.getMacAddress()));
        }
    }

    /**
     * Checked once, before subscribing, so an existing bond skips the broadcast listener and the
     * bond request.
     */
    private boolean deviceIsAlreadyBonded() {
        BluetoothDevice bluetoothDevice = rxBleDevice.getBluetoothDevice();
        boolean isBonded = bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED;
        if (isBonded) bmapLog.tag(TAG).log(VERBOSE, "Device is already bonded: %s", rxBleDevice.getMacAddress());
        return isBonded;
    }

    static class BondingFailedException extends RuntimeException {
        BondingFailedException(String macAddress) {
            super("Bonding process failed with Bluetooth device: " + macAddress);
        }
    }
}
