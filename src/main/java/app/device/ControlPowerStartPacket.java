/*
 * Builds a control power START packet whose payload is the single byte value of the given
 * PowerState. That byte is computed by a static helper inside the super call.
 */
package app.device;

import com.tellalin.bmap.model.enums.PowerState;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * "Start" type packet
 */
public final class ControlPowerStartPacket extends Packet {
    @NotNull
    private final PowerState powerState;

    public ControlPowerStartPacket(@NotNull PowerState powerState) {
        super(FunctionBlock.CONTROL, BmapFunction.CONTROL_POWER, 0, Operator.START, powerStateBytes(powerState), 12);
        this.powerState = powerState;
    }

    /**
     * powerState start packet - Converts PowerState to a byte array
     * from Byte
     */
    @NotNull
    private static byte[] powerStateBytes(@NotNull PowerState powerState) {
        // Null is rejected here, since this helper runs before the constructor body can check
        // anything.
        Intrinsics.checkNotNull(powerState, "powerState");
        byte[] bArr = new byte[1];
        Byte value = powerState.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "powerState.value");
        bArr[0] = (byte) value;
        return bArr;
    }
}
