package app.device;

// Maps each ConnectionStatus ordinal to its switch branch.
public final class DeviceStateMapping {
    public static final int[] $SwitchMap$app$device$ConnectionStatus = new int[ConnectionStatus.values().length];

    static {
        $SwitchMap$app$device$ConnectionStatus[ConnectionStatus.DEVICE_CONNECTED.ordinal()] = 1;
        $SwitchMap$app$device$ConnectionStatus[ConnectionStatus.CONNECTION_SUCCESS.ordinal()] = 2;
    }
}
