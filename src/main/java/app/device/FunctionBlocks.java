/*
 * Two fixed sets of function blocks. The default set has eight blocks. The limited set has six: it
 * leaves out DEVICE_MANAGEMENT and NOTIFICATION and lists VPA before AUTHENTICATION.
 */
package app.device;

import com.tellalin.bmap.model.BmapPacket.FUNCTION_BLOCK;

public final class FunctionBlocks {
    public static final FunctionBlocks INSTANCE;
    private static final FUNCTION_BLOCK[] DEFAULT_BLOCKS;
    private static final FUNCTION_BLOCK[] LIMITED_BLOCKS;

    private FunctionBlocks() {}

    /**
     * Returns the shared array itself, not a copy, so a caller that writes into it changes it for
     * every later caller; the same holds for getLimitedBlocks.
     */
    public static FUNCTION_BLOCK[] getDefaultBlocks() {
        return FunctionBlocks.DEFAULT_BLOCKS;
    }

    public static FUNCTION_BLOCK[] getLimitedBlocks() {
        return FunctionBlocks.LIMITED_BLOCKS;
    }

    static {
        INSTANCE = new FunctionBlocks();
        DEFAULT_BLOCKS = new FUNCTION_BLOCK[] { FUNCTION_BLOCK.STATUS, FUNCTION_BLOCK.SETTINGS, FUNCTION_BLOCK.PRODUCT_INFO, FUNCTION_BLOCK.DEVICE_MANAGEMENT, FUNCTION_BLOCK.AUDIO_MANAGEMENT, FUNCTION_BLOCK.AUTHENTICATION, FUNCTION_BLOCK.VPA, FUNCTION_BLOCK.NOTIFICATION };
        LIMITED_BLOCKS = new FUNCTION_BLOCK[] { FUNCTION_BLOCK.STATUS, FUNCTION_BLOCK.SETTINGS, FUNCTION_BLOCK.PRODUCT_INFO, FUNCTION_BLOCK.AUDIO_MANAGEMENT, FUNCTION_BLOCK.VPA, FUNCTION_BLOCK.AUTHENTICATION };
    }
}
