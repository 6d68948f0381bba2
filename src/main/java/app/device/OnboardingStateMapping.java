/*
 * Lookup table from DeviceConnectionResultCode ordinals to branch numbers 1 to 5, for
 * DEVICE_CONNECTED, REQUIRES_ONBOARDING, BAD_BOND, CONNECTION_SUCCESS and CONNECTION_FAILED in
 * that order. Any other constant stays 0 because a new int array starts zeroed.
 */
package app.device;

// Maps each ConnectionStatus ordinal to its switch branch.
public final class OnboardingStateMapping {
    /**
     * The array is sized from values(), so every constant has a slot and indexing by ordinal stays
     * in range.
     */
    public static final int[] $SwitchMap$app$device$ConnectionStatus = new int[DeviceConnectionResultCode.values().length];

    static {
        $SwitchMap$app$device$ConnectionStatus[DeviceConnectionResultCode.DEVICE_CONNECTED.ordinal()] = 1;
        $SwitchMap$app$device$ConnectionStatus[DeviceConnectionResultCode.REQUIRES_ONBOARDING.ordinal()] = 2;
        $SwitchMap$app$device$ConnectionStatus[DeviceConnectionResultCode.BAD_BOND.ordinal()] = 3;
        $SwitchMap$app$device$ConnectionStatus[DeviceConnectionResultCode.CONNECTION_SUCCESS.ordinal()] = 4;
        $SwitchMap$app$device$ConnectionStatus[DeviceConnectionResultCode.CONNECTION_FAILED.ordinal()] = 5;
    }
}
