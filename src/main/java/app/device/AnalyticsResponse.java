/*
 * Value holder pairing a packet with an optional map of exported values. Equality, hash and text
 * are all built from both fields, so two instances with an equal packet and an equal map compare
 * equal.
 */
package app.device;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * What a parsed BMAP response hands on for analytics: the packet it was read from and the values
 * it exports (may be null). Compared by value, as the responses that hold it are.
 */
public final class AnalyticsResponse {
    public final Packet packet;
    public final HashMap<String, Object> exportedData;

    public AnalyticsResponse(Packet packet, HashMap<String, Object> exportedData) {
        this.packet = packet;
        this.exportedData = exportedData;
    }

    @Override
    public boolean equals(Object other) {
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null map
        // matches only another null map.
        return this == other
                || (other instanceof AnalyticsResponse
                && Intrinsics.areEqual(this.packet, ((AnalyticsResponse) other).packet)
                && Intrinsics.areEqual(this.exportedData, ((AnalyticsResponse) other).exportedData));
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0; for example, a packet hash of 5 and a null map give 5 * 31 + 0 =
        // 155.
        return (this.packet != null ? this.packet.hashCode() : 0) * 31
                + (this.exportedData != null ? this.exportedData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AnalyticsResponse(packet=" + this.packet + ", exportedData=" + this.exportedData + ")";
    }
}
