/*
 * Maps five function-block ordinals to the case numbers 1 to 5 in a table sized from
 * values().length; every other block reads 0. The numbering differs from BmapFunctionSwitchMaps,
 * where VPA is 7 but here is 4, so the two tables are not interchangeable.
 */
package app.device;

import com.tellalin.bmap.model.BmapPacket;

public final class FunctionBlockSwitchMap {
	public static final int[] $SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK = new int[BmapPacket.FUNCTION_BLOCK.values().length];

	static {
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.PRODUCT_INFO.ordinal()] = 1;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.STATUS.ordinal()] = 2;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.SETTINGS.ordinal()] = 3;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.VPA.ordinal()] = 4;
		$SwitchMap$com$bose$bmap$model$BmapPacket$FUNCTION_BLOCK[BmapPacket.FUNCTION_BLOCK.AUTHENTICATION.ordinal()] = 5;
	}
}
