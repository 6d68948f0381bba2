/*
 * Lists the function blocks with their one-byte ids. These ids run from 0x00 to 0x15 without a gap
 * in declaration order, so each constant's id equals its ordinal. BmapFunction constants refer to
 * these blocks, though several blocks, such as FIRMWARE_UPDATE and EXPERIMENTAL, have no functions
 * there.
 */
package app.device;

@SuppressWarnings("WeakerAccess")
public enum FunctionBlock {
    PRODUCT_INFO((byte) 0x00),
    SETTINGS((byte) 0x01),
    STATUS((byte) 0x02),
    FIRMWARE_UPDATE((byte) 0x03),
    DEVICE_MANAGEMENT((byte) 0x04),
    AUDIO_MANAGEMENT((byte) 0x05),
    CALL_MANAGEMENT((byte) 0x06),
    CONTROL((byte) 0x07),
    DEBUG((byte) 0x08),
    NOTIFICATION((byte) 0x09),
    RESERVED_BOSEBUILD_1((byte) 0x0A),
    RESERVED_BOSEBUILD_2((byte) 0x0B),
    HEARING_ASSISTANCE((byte) 0x0C),
    DATA_COLLECTION((byte) 0x0D),
    HEART_RATE((byte) 0x0E),
    PEER_BUD((byte) 0x0F),
    VPA((byte) 0x10),
    WIFI((byte) 0x11),
    AUTHENTICATION((byte) 0x12),
    EXPERIMENTAL((byte) 0x13),
    CLOUD((byte) 0x14),
    AUGMENTED_REALITY((byte) 0x15);

    FunctionBlock(byte id) {
        this.id = id;
    }

    /**
     * Block id on the wire; BmapFunction.FunctionLookup matches blocks by identity rather than by
     * this value.
     */
    public final  byte id;

    public static final  FunctionBlockLookup LOOKUP = new FunctionBlockLookup();

    public static final class FunctionBlockLookup {
        private FunctionBlockLookup(){}
    }
}
