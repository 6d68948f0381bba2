/*
 * Holds one notification's pairing of a function block with the set of functions flagged for it,
 * as an EnumeratedBitSet; both fields are set once in the constructor and only read through the
 * getters afterwards.
 */
package com.tellalin.bmap.model.notification;

import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.EnumeratedBitSet;
import kotlin.jvm.internal.Intrinsics;


public class NotificationByFunction {
    private final BmapPacket.FUNCTION_BLOCK functionBlock;
    private final EnumeratedBitSet<Enum<?>> functionsBitSet;

    public NotificationByFunction(BmapPacket.FUNCTION_BLOCK functionBlock,
                                  EnumeratedBitSet<Enum<?>> functionsBitSet) {
        // The Kotlin null checks throw if either argument is null, so both getters can never
        // return null.
        Intrinsics.checkNotNull(functionBlock, "functionBlock");
        Intrinsics.checkNotNull(functionsBitSet, "functionsBitSet");
        this.functionBlock = functionBlock;
        this.functionsBitSet = functionsBitSet;
    }

    public BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
        return functionBlock;
    }

    public EnumeratedBitSet<Enum<?>> getFunctionsBitSet() {
        return functionsBitSet;
    }
}
