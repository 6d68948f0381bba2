/*
 * Builds a control chirp START packet whose payload is one byte: the value of the given
 * ChirpStartValue.
 */
package app.device;

import com.tellalin.bmap.model.enums.ChirpStartValue;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Interaction for control chirp
 */
public final class ControlChirpStartPacket extends Packet {
    @NotNull
    private final ChirpStartValue chirpStartValue;

    public ControlChirpStartPacket(@NotNull ChirpStartValue chirpStartValue) {
        super(FunctionBlock.CONTROL, BmapFunction.CONTROL_CHIRP, 0, Operator.START, chirpStartValueBytes(chirpStartValue), 12);
        this.chirpStartValue = chirpStartValue;
    }

    @NotNull
    private static byte[] chirpStartValueBytes(@NotNull ChirpStartValue chirpStartValue) {
        // The check happens here because this helper runs as an argument to super, before the
        // constructor body.
        Intrinsics.checkNotNull(chirpStartValue, "chirpStartValue");
        byte[] payload = new byte[1];
        Byte value = chirpStartValue.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "chirpStartValue.value");
        // If the enum yields a null value, the check above fails with a named message before this
        // unboxing runs.
        payload[0] = (byte) value;
        return payload;
    }


}
