/*
 * Base for error events holding a function block, a function of the subclass's type TFunct, an
 * assumed and a received operator, and extra bytes. The protected constructor sets every value
 * once and the getters only read them back; the device link and sealing are inherited from
 * BaseExternalEvent.
 */
package com.tellalin.bmap.event.external;

import com.tellalin.bmap.interfaces.informational.ErroredBmapEvent;
import com.tellalin.bmap.model.BmapPacket;

import java.util.Arrays;

public abstract class BaseErroredBmapEvent<TFunct> extends BaseExternalEvent implements ErroredBmapEvent<TFunct> {

    private final BmapPacket.FUNCTION_BLOCK functionBlock;
    private final BmapPacket.OPERATOR assumedOperator;
    private final BmapPacket.OPERATOR receivedOperator;
    private final byte[] additionalData;
    private final TFunct function;

    protected BaseErroredBmapEvent(final BmapPacket.FUNCTION_BLOCK functionBlock,
                                   final TFunct function,
                                   final BmapPacket.OPERATOR assumedOperator,
                                   final BmapPacket.OPERATOR receivedOperator,
                                   final byte[] additionalData
    ) {
        super();

        this.functionBlock = functionBlock;
        this.assumedOperator = assumedOperator;
        this.receivedOperator = receivedOperator;
        // The array is stored by reference, and getAdditionalData returns that same array, so
        // changes made by the caller or a reader show through in this event.
        this.additionalData = additionalData;
        this.function = function;
    }

    @Override
    public BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
        return this.functionBlock;
    }

    @Override
    public BmapPacket.OPERATOR getAssumedOperator() {
        return this.assumedOperator;
    }

    @Override
    public BmapPacket.OPERATOR getReceivedOperator() {
        return this.receivedOperator;
    }

    @Override
    public byte[] getAdditionalData() {
        return this.additionalData;
    }

    @Override
    public TFunct getFunction() {
        return this.function;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the byte values, or null for a null array, and the
        // BaseExternalEvent part with device and seal state is appended.
        return "BaseErroredBmapEvent{" +
                "functionBlock=" + functionBlock +
                ", assumedOperator=" + assumedOperator +
                ", receivedOperator=" + receivedOperator +
                ", additionalData=" + Arrays.toString(additionalData) +
                ", function=" + function +
                "} " + super.toString();
    }
}
