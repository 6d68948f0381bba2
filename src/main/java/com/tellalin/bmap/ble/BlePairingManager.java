package com.tellalin.bmap.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.tellalin.bmap.RxBondStateReceiver;
import com.tellalin.bmap.log.BmapLog;

import app.device.btj;
import app.device.cuf;

import static com.tellalin.bmap.log.BmapLog.Level.ERROR;
import static com.tellalin.bmap.log.BmapLog.Level.VERBOSE;

public class BlePairingManager {
    private static final String TAG = "BlePairingManager";

    private final btj rxBleDevice;
    private final RxBondStateReceiver rxBondStateReceiver;
    private static final BmapLog bmapLog = BmapLog.get();

    BlePairingManager(btj rxBleDevice, RxBondStateReceiver rxBondStateReceiver) {
        this.rxBleDevice = rxBleDevice;
        this.rxBondStateReceiver = rxBondStateReceiver;
    }

    /**
     * Emits true immediately if the device is already bonded. Otherwise it starts the bond after
     * subscribing to bond broadcasts, so no state change can be missed.
     */
    cuf<Boolean> pairWithDevice() {
        if (deviceIsAlreadyBonded()) {
            return cuf.aL(true);
        }

        return getBroadcastIntentObservable()
                .b(this::getBluetoothDeviceBondStateFromIntent)
                .b(this::handleBondState)
                .d(this::createDeviceBond);
    }

    void createDeviceBond() {
        rxBleDevice.getBluetoothDevice().createBond();
    }

    private cuf<Intent> getBroadcastIntentObservable() {
        return rxBondStateReceiver.getIntentObservable();
    }

    private cuf<Integer> getBluetoothDeviceBondStateFromIntent(Intent intent) {
        // A missing extra is read as BOND_NONE and therefore reported as a bonding failure.
        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
        return cuf.aL(bondState);
    }

    private cuf<Boolean> handleBondState(Integer bondState) {
        if (bondState == BluetoothDevice.BOND_BONDED) {
            bmapLog.tag(TAG).log(VERBOSE, "Bonded with Bluetooth device: %s", rxBleDevice.getMacAddress());
            return cuf.aL(true);

        } else if (bondState == BluetoothDevice.BOND_BONDING) {
            // Still bonding; wait for the next bond state broadcast.
            bmapLog.tag(TAG).log(VERBOSE, "Bonding in process with Bluetooth device: %s", rxBleDevice.getMacAddress());
            return cuf.zj();

        } else {
            bmapLog.tag(TAG).log(ERROR, "Error bonding with Bluetooth device: %s", rxBleDevice.getMacAddress());
            return cuf.z(new BondingFailedException(rxBleDevice.getMacAddress()));
        }
    }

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
