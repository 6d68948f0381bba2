/*
 * Builds a SET_GET request that packs two alert switches into a single payload byte. The ringtone
 * switch goes in bit 0 and the haptics switch in bit 1.
 */
package app.device;


public final class SetGetSettingsAlertsPacket extends Packet {

    private final boolean isRingtoneEnabled;
    private final boolean areHapticsEnabled;

    public SetGetSettingsAlertsPacket(boolean isRingtoneEnabled, boolean areHapticsEnabled) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_ALERTS,
                0, Operator.SET_GET,
                new byte[]{
                        (byte) (
                                ((byte) (isRingtoneEnabled ? 1 : 0) |
                                        (byte) ((areHapticsEnabled ? 1 : 0) << 1))
                        )
                },
                12
        );
        this.isRingtoneEnabled = isRingtoneEnabled;
        this.areHapticsEnabled = areHapticsEnabled;
    }
}
