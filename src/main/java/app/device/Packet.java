/*
 * Holds one message: function block, function, device id, sequence number, operator and payload,
 * all fixed at construction. The primary constructor rejects null references, the mask-taking
 * constructor fills in defaults, and getError decodes the first payload byte as an error code only
 * for ERROR packets.
 */
package app.device;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public class Packet {
    public static final class PacketLookup {
        private PacketLookup(){}
    }
    public static final  Packet.PacketLookup LOOKUP = new Packet.PacketLookup();

    public Packet(FunctionBlock functionBlock, BmapFunction function, int deviceId, int sequence, Operator operator, byte[] payload) {
        Intrinsics.checkNotNull(functionBlock, "functionBlock");
        Intrinsics.checkNotNull(function, "function");
        Intrinsics.checkNotNull(operator, "operator");
        Intrinsics.checkNotNull(payload, "payload");
        this.functionBlock = functionBlock;
        this.function = function;
        this.deviceId = deviceId;
        this.sequence = sequence;
        this.operator = operator;
        this.payload = payload;
    }
    /**
     * Bit 0x8 of the mask forces sequence to 0 and bit 0x20 substitutes the shared empty payload;
     * deviceId is always 0 here. For example, a mask of 0x28 yields sequence 0 and an empty
     * payload regardless of the arguments.
     */
    public Packet(FunctionBlock functionBlock, BmapFunction function, int sequence, Operator operator, byte[] payload, int __defaultMask) {
        this(functionBlock,
                function,
                0,
                (__defaultMask & 0x8) != 0 ? 0 : sequence, operator,
                (__defaultMask & 0x20) != 0 ? EMPTY_PAYLOAD : payload
        );
    }

    /**
     * Returns null for any operator other than ERROR. An ERROR packet with an empty payload gives
     * UNKNOWN_ERROR, and a first byte matching no ErrorCode throws NoSuchElementException.
     */
    public final ErrorCode getError() {
        if (this.operator == Operator.ERROR) {
            if (this.payload.length == 0) {
                return ErrorCode.UNKNOWN_ERROR;
            }
            byte errorCode = this.payload[0];
            for (ErrorCode e : ErrorCode.values()) {
                if (errorCode == e.code) {
                    return e;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        return null;
    }
    public final FunctionBlock functionBlock;
    public final BmapFunction function;
    final int deviceId;
    final int sequence;
    public final Operator operator;
    /**
     * Stored exactly as passed to the constructor, with no copy made.
     */
    public final byte[] payload;

    /**
     * Zero length, so sharing one instance across packets exposes no writable content.
     */
    private static final byte[] EMPTY_PAYLOAD = new byte[0];
}
