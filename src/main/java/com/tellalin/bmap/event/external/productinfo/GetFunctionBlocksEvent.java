/*
 * Immutable holder for one FunctionBlocksBitSet, set once in the constructor; the getter returns
 * that same reference, and toString embeds the set's own string form.
 */
package com.tellalin.bmap.event.external.productinfo;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.FunctionBlocksBitSet;

/**
 * Reports the function blocks supported by the connected device.
 */
public class GetFunctionBlocksEvent extends BaseExternalEvent implements PublicBmapEvent {

    /**
     * Shared with the constructor's caller rather than copied, so whoever built the event still
     * holds the same object.
     */
    private final FunctionBlocksBitSet supportedFunctionBlocks;

    public GetFunctionBlocksEvent(FunctionBlocksBitSet supportedFunctionBlocks) {
        this.supportedFunctionBlocks = supportedFunctionBlocks;
    }

    public FunctionBlocksBitSet getSupportedFunctionBlocks() {
        return supportedFunctionBlocks;
    }

    @Override
    public String toString() {
        return "GetFunctionBlocksEvent{" +
                "supportedFunctionBlocks=" + supportedFunctionBlocks +
                '}';
    }
}
