/*
 * Holds one static table that turns each FunctionBlock constant into a case number from 1 to 14,
 * filled once during class initialisation. Code that switches over FunctionBlock can index the
 * table with a constant's ordinal and branch on the stored number.
 */
package app.device;

public final class CategorySwitchMap {
    /**
     * The table is sized from FunctionBlock.values(), so every ordinal is a valid index. A
     * constant not assigned below keeps the default 0; for example, STATUS maps to 1 and
     * DEVICE_MANAGEMENT to 14.
     */
    public static final int[] $SwitchMap$app$device$FunctionBlock = new int[FunctionBlock.values().length];

    static {
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.STATUS.ordinal()] = 1;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.SETTINGS.ordinal()] = 2;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.AUDIO_MANAGEMENT.ordinal()] = 3;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.CONTROL.ordinal()] = 4;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.NOTIFICATION.ordinal()] = 5;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.DATA_COLLECTION.ordinal()] = 6;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.HEARING_ASSISTANCE.ordinal()] = 7;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.HEART_RATE.ordinal()] = 8;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.VPA.ordinal()] = 9;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.WIFI.ordinal()] = 10;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.AUTHENTICATION.ordinal()] = 11;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.CLOUD.ordinal()] = 12;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.AUGMENTED_REALITY.ordinal()] = 13;
        $SwitchMap$app$device$FunctionBlock[FunctionBlock.DEVICE_MANAGEMENT.ordinal()] = 14;
    }
}
