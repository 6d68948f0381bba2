/*
 * Maps each InputSourceType ordinal to a case number: microphone to 1, instrument to 2, and any
 * other constant stays 0.
 */
package app.device;

public final class SlotSwitchMap {
    public static final int[] $SwitchMap$InputSourceType = new int[InputSourceType.values().length];

    static {
        $SwitchMap$InputSourceType[InputSourceType.MICROPHONE.ordinal()] = 1;
        $SwitchMap$InputSourceType[InputSourceType.INSTRUMENT.ordinal()] = 2;
    }
}
