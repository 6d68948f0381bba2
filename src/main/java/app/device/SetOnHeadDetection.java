package app.device;

public final class SetOnHeadDetection extends Packet {
    // The second byte packs the three flags into bits 0, 1 and 2
    public SetOnHeadDetection(boolean isEnabled, boolean flagBit0, boolean flagBit1, boolean flagBit2) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_ON_HEAD_DETECTION, 0, Operator.SET_GET, new byte[]{(byte) (isEnabled ? 1 : 0), (byte) ((flagBit0 ? 1 : 0) | (flagBit1 ? (byte) 2 : (byte) 0) | (flagBit2 ? (byte) 4 : (byte) 0))}, 12);
    }
}
