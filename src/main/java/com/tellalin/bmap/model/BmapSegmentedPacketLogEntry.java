/*
 * Adds the position and size of one BLE segment to the outgoing log line of the whole packet it
 * came from.
 */
package com.tellalin.bmap.model;

import java.util.Locale;

/**
 * This class is used to log segmented Bmap Packets at the Ble communication Segmentation Layer
 */
public class BmapSegmentedPacketLogEntry extends BmapPacketLogEntry {

    private int totalNumberOfPackets = 0;
    private int packetNumber = 0;
    private final int packetLength;

    BmapSegmentedPacketLogEntry(String address, BmapPacket packet, byte[] segmentBytes) {
        super(Transport.BLE, address, Direction.OUTGOING, packet);
        this.packetLength = segmentBytes.length;
        // The high nibble of the first byte is the total and the low nibble is the index, so 0x32
        // reads as segment 2 of 3. Masking after the shift keeps a negative byte in the range 0 to
        // 15. An empty segment leaves both values at 0.
        if (packetLength > 0) {
            this.totalNumberOfPackets = (segmentBytes[0] >> 4) & 0x0f;
            this.packetNumber = segmentBytes[0] & 0x0f;
        }
    }

    @Override
    public String toString() {
        String result = super.toString();
        return String.format(Locale.US, "%s (Segmented Packet %d of %d: length %d)", result, this.packetNumber, this.totalNumberOfPackets, packetLength);
    }


}
