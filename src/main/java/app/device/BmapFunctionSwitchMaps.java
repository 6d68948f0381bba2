/*
 * Holds two lookup tables that turn enum constants into small case numbers. The first table is
 * indexed by the ordinal of each function block, the second by the ordinal of each authentication
 * function. Both are filled once in the static initializer and read by index, so a lookup is one
 * array access. Each array is sized from values().length, so every ordinal has a slot, and
 * constants without an assignment keep the default 0.
 */
package app.device;

import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.factories.AuthenticationPackets;

public final class BmapFunctionSwitchMaps {
	public static final int[] $SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK = new int[BmapPacket.FUNCTION_BLOCK.values().length];
	public static final int[] $SwitchMap$com$bose$bmap$model$factories$AuthenticationPackets$FUNCTIONS;

	static {
		// Twelve function blocks get the numbers 1 to 12 in this order; for example,
		// AUDIO_MANAGEMENT's slot holds 2 and CONTROL's holds 12.
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.PRODUCT_INFO.ordinal()] = 1;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.AUDIO_MANAGEMENT.ordinal()] = 2;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.WIFI.ordinal()] = 3;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.CLOUD.ordinal()] = 4;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.DEVICE_MANAGEMENT.ordinal()] = 5;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.NOTIFICATION.ordinal()] = 6;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.VPA.ordinal()] = 7;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.AUTHENTICATION.ordinal()] = 8;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.HEART_RATE.ordinal()] = 9;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.AUGMENTED_REALITY.ordinal()] = 10;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.DATA_COLLECTION.ordinal()] = 11;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.CONTROL.ordinal()] = 12;
		// This table is created inside the static block, after the first table is filled; only two
		// of its slots are set, to 1 and 2.
		$SwitchMap$com$bose$bmap$model$factories$AuthenticationPackets$FUNCTIONS = new int[AuthenticationPackets.FUNCTIONS.values().length];
		$SwitchMap$com$bose$bmap$model$factories$AuthenticationPackets$FUNCTIONS[AuthenticationPackets.FUNCTIONS.EXTENDED_CHALLENGE.ordinal()] = 1;
		$SwitchMap$com$bose$bmap$model$factories$AuthenticationPackets$FUNCTIONS[AuthenticationPackets.FUNCTIONS.GENERATE_FAST_ACTIVATION_CHALLENGE.ordinal()] = 2;
	}
}
