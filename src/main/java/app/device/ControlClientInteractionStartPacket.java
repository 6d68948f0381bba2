/*
 * Builds a control client-interaction START packet with a five-byte payload: one event byte
 * followed by the timeout, which ByteUtils encodes into 4 bytes.
 */
package app.device;

import kotlin.collections.ArraysKt;
import com.tellalin.bmap.model.enums.ClientInteractionEvent;
import com.tellalin.bmap.utils.ByteUtils;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ControlClientInteractionStartPacket extends Packet {
    @NotNull
    private final ClientInteractionEvent clientInteractionEvent;
    private final int timeout;

    public ControlClientInteractionStartPacket(@NotNull ClientInteractionEvent clientInteractionEvent, int timeout) {
        super(FunctionBlock.CONTROL, BmapFunction.CONTROL_CLIENT_INTERACTION, 0, Operator.START, buildPayload(clientInteractionEvent, timeout), 12);
        this.clientInteractionEvent = clientInteractionEvent;
        this.timeout = timeout;
    }

    @NotNull
    private static byte[] buildPayload(@NotNull ClientInteractionEvent clientInteractionEvent, int timeout) {
        Intrinsics.checkNotNull(clientInteractionEvent, "clientInteractionEvent");
        byte[] eventArray = new byte[1];
        Byte value = clientInteractionEvent.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "clientInteractionEvent.value");
        eventArray[0] = (byte) value;
        // The timeout is widened to long for the conversion, but the output width stays fixed at 4
        // bytes.
        byte[] timeoutArray = ByteUtils.convertIntToBytes((long) timeout, 4);
        Intrinsics.checkNotNullExpressionValue(timeoutArray, "ByteUtils.convertIntToBytes(timeout.toLong(), 4)");
        // ArraysKt.plus returns a new array with the event byte first and the timeout bytes after
        // it. For example, event 0x02 with any timeout gives 5 bytes starting with 0x02.
        return ArraysKt.plus(eventArray, timeoutArray);
    }


}
