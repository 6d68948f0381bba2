/*
 * Static lookup tables from enum ordinals to small case numbers, one table per enum, filled once
 * when the class loads.
 */
package app.device;

public final class EnumMappings {
    /**
     * Each table is sized by values().length, and constants not assigned below stay 0, which is
     * not one of the numbers given out.
     */
    public static final int[] $SwitchMap$app$device$AudioMode = new int[ChannelSelection.values().length];
    public static final int[] $SwitchMap$app$device$SelectionState;
    public static final int[] $SwitchMap$app$device$DeviceType;

    static {
        $SwitchMap$app$device$AudioMode[ChannelSelection.OFF.ordinal()] = 1;
        $SwitchMap$app$device$AudioMode[ChannelSelection.LIVE.ordinal()] = 2;
        $SwitchMap$app$device$AudioMode[ChannelSelection.MUSIC.ordinal()] = 3;
        $SwitchMap$app$device$AudioMode[ChannelSelection.SPEECH.ordinal()] = 4;
        $SwitchMap$app$device$AudioMode[ChannelSelection.NONE.ordinal()] = 5;
        $SwitchMap$app$device$SelectionState = new int[SceneState.values().length];
        $SwitchMap$app$device$SelectionState[SceneState.SELECTED.ordinal()] = 1;
        $SwitchMap$app$device$SelectionState[SceneState.NOT_SELECTED.ordinal()] = 2;
        $SwitchMap$app$device$SelectionState[SceneState.MODIFIED.ordinal()] = 3;
        $SwitchMap$app$device$DeviceType = new int[ProductModel.values().length];
        // Only LOTUS is numbered in this table, so every other ProductModel maps to 0.
        $SwitchMap$app$device$DeviceType[ProductModel.LOTUS.ordinal()] = 1;
    }
}
