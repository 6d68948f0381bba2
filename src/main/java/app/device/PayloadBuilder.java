/*
 * Three build overloads, chosen by argument types: a function-block array; one block with its
 * functions; or a period with a block and its functions. Each writes its fixed header bytes and
 * appends a bitset serialized by the bmap bitset classes, joined by join.
 */
package app.device;

import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.EnumeratedBitSet;
import com.tellalin.bmap.model.FunctionBlocksBitSet;
import com.tellalin.bmap.model.enums.NotificationBitmask;

/**
 * Payloads of the NOTIFICATION SET_GET packets. Each is the layout of the matching STATUS reply (as
 * NotificationResponseDecoder reads it) with the NotificationBitmask code byte in front; the
 * periodic one starts with its two-byte big-endian period instead. The bitsets use the same
 * BitSetUtil convention as the replies.
 */
final class PayloadBuilder {
    private PayloadBuilder() {
    }

    /** BY_FBLOCK: [mask code] + function-block bitset. */
    static byte[] build(NotificationBitmask mask, BmapPacket.FUNCTION_BLOCK[] fblocks) {
        FunctionBlocksBitSet.Mutable bits = new FunctionBlocksBitSet.Mutable();
        for (BmapPacket.FUNCTION_BLOCK fblock : fblocks) {
            bits.setBit(fblock);
        }
        // An empty array still yields the mask byte followed by whatever an empty bitset
        // serializes to.
        return join(new byte[]{mask.getValue()}, bits.toByteArray());
    }

    /** BY_FUNCTION: [mask code, function block] + function bitset. */
    static byte[] build(NotificationBitmask mask, BmapPacket.FUNCTION_BLOCK fblock, Object[] functions) {
        // byteValue keeps only the low 8 bits of the block's value.
        return join(new byte[]{mask.getValue(), fblock.getValue().byteValue()}, functionBits(functions));
    }

    /** PERIODIC: [period high, period low, function block] + function bitset. */
    static byte[] build(short period, BmapPacket.FUNCTION_BLOCK fblock, Object[] functions) {
        // The shift and cast split the period big-endian: 1000 (0x03E8) gives 0x03, then 0xE8.
        return join(new byte[]{(byte) (period >> 8), (byte) period, fblock.getValue().byteValue()}, functionBits(functions));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static byte[] functionBits(Object[] functions) {
        EnumeratedBitSet.Mutable bits = new EnumeratedBitSet.Mutable();
        for (Object function : functions) {
            // Each element must be an Enum; anything else fails here with a ClassCastException.
            bits.setBit((Enum) function);
        }
        return bits.toByteArray();
    }

    /**
     * Copies the head first, then the tail, each whole. An empty tail leaves only the header
     * bytes.
     */
    private static byte[] join(byte[] head, byte[] tail) {
        byte[] payload = new byte[head.length + tail.length];
        System.arraycopy(head, 0, payload, 0, head.length);
        System.arraycopy(tail, 0, payload, head.length, tail.length);
        return payload;
    }
}
