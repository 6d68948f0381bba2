/*
 * Builds a SETTINGS_CNC_PRESETS SET_GET packet whose payload is the selected index byte followed
 * by one byte per preset value.
 */
package app.device;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class SetCncPresets extends Packet {
    private final int selectedIndex;
    private final int[] presetValues;

    public SetCncPresets(int selectedIndex, int[] presetValues) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_CNC_PRESETS, 0, Operator.SET_GET, encode(selectedIndex, presetValues), 12);
        this.selectedIndex = selectedIndex;
        this.presetValues = presetValues;
    }

    /**
     * Each int is cast to a byte, which keeps its low 8 bits, so (1, {2, 300}) yields {0x01, 0x02,
     * 0x2C}. An empty array yields just the index byte, and a null array fails the check below.
     */
    private static byte[] encode(int selectedIndex, int[] presetValues) {
        Intrinsics.checkParameterIsNotNull(presetValues, "presetValues");
        byte[] selectedBytes = new byte[1];
        int i = 0;
        selectedBytes[0] = (byte) selectedIndex;
        byte[] presetBytes = new byte[presetValues.length];
        int length = presetValues.length;
        int j = 0;
        while (i < length) {
            presetBytes[j] = (byte) presetValues[i];
            i++;
            j++;
        }
        return ArraysKt.plus(selectedBytes, presetBytes);
    }
}
