package app.device;

/**
 * A Bluetooth failure in a connection attempt; the device manager looks for it among the causes of
 * a failed connection to stop retrying that device.
 */
public class BluetoothException extends Exception {
}
