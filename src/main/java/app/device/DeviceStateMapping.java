/*
 * Lookup table from DeviceConnectionResultCode ordinals to branch numbers: DEVICE_CONNECTED maps
 * to 1 and CONNECTION_SUCCESS to 2. Every other constant stays 0 because a new int array starts
 * zeroed.
 */
package app.device;

// Maps each ConnectionStatus ordinal to its switch branch.
public final class DeviceStateMapping {
    public static final int[] $SwitchMap$app$device$ConnectionStatus = new int[DeviceConnectionResultCode.values().length];

    static {
        $SwitchMap$app$device$ConnectionStatus[DeviceConnectionResultCode.DEVICE_CONNECTED.ordinal()] = 1;
        $SwitchMap$app$device$ConnectionStatus[DeviceConnectionResultCode.CONNECTION_SUCCESS.ordinal()] = 2;
    }
}
