/*
 * Maps each Channel ordinal to a case number: channel one to 1, channel two to 2, any other
 * constant stays 0.
 */
package app.device;

public final class ChannelSwitchMap {
    public static final int[] $SwitchMap$Channel = new int[Channel.values().length];

    static {
        $SwitchMap$Channel[Channel.CHANNEL_ONE.ordinal()] = 1;
        $SwitchMap$Channel[Channel.CHANNEL_TWO.ordinal()] = 2;
    }
}
