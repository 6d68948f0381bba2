/*
 * Wraps the hex string without parsing it. from is the only way to build one, and it passes null
 * through instead of wrapping it.
 */
package app.device;

/**
 * The codec flags a paired source reports, as the hex string of its device class.
 */
public final class CodecFlags {
    public final String hexValue;

    private CodecFlags(String hexValue) {
        this.hexValue = hexValue;
    }

    /** Null stays null. */
    public static CodecFlags from(String hexValue) {
        return hexValue == null ? null : new CodecFlags(hexValue);
    }
}
