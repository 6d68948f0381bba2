package app.device;

public final class SetSidetone extends Packet {
    private final int sidetoneLevel;
    private final boolean sidetoneEnabled;

    public SetSidetone(int sidetoneLevel, boolean sidetoneEnabled) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_SIDETONE, 0, Operator.SET_GET, new byte[]{}, 12);
        this.sidetoneLevel = sidetoneLevel;
        this.sidetoneEnabled = sidetoneEnabled;
    }
}
