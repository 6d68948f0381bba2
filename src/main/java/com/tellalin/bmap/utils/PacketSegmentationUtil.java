package com.tellalin.bmap.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Segment header byte: the high nibble holds the max index and the low nibble holds this segment's
 * index. So at most 16 segments.
 */
public final class PacketSegmentationUtil {

    private static final int BLE_PACKET_HEADER = 0x03;

    private PacketSegmentationUtil() {
    }

    public static boolean isLastDataSegment(byte[] packetData) {
        // Header 0x00 means max index 0, a single segment. The general check below would also give
        // true for it.
        if (packetData[0] == 0x00) {
            // only one segment, so this is the last one
            return true;
        } else {
            // last segment when the segment index equals the max index
            return ((packetData[0] >> 4) & 0x0F) == (packetData[0] & 0x0F);
        }
    }

    public static byte[] getDataFromSegments(List<byte[]> segmentedPackets) {
        // Every segment must carry the same max index, which equals list size minus one. Example:
        // 3 segments give 0x20.
        int maxIndexHeader = (segmentedPackets.size() - 1) << 4;
        int totalLength = 0;
        for (byte[] aSegmentedPacketData : segmentedPackets) {

            if (aSegmentedPacketData == null || aSegmentedPacketData.length < 1) {
                throw new IllegalStateException("Invalid segmented data: Segment without header");
            }

            // Check that all the headers of the parts are corresponding.
            if ((aSegmentedPacketData[0] & 0xF0) != maxIndexHeader) {
                throw new IllegalStateException("Invalid segmented data: Segment-max-index is " + (aSegmentedPacketData[0] >>> 4) + ", but expected " + (maxIndexHeader >>> 4));
            }

            // Check that index of the pack is within the expected range.
            if ((aSegmentedPacketData[0] & 0x0F) > (maxIndexHeader >>> 4)) {
                throw new IllegalStateException("Invalid segmented data: Segment-index " + (aSegmentedPacketData[0] & 0x0F) + " is larger than " + (maxIndexHeader >>> 4));
            }

            totalLength += aSegmentedPacketData.length - 1;
        }

        // Segments are placed by index using the payload length of the first one; an empty list yields no data.
        final int packetLengthWithoutHeader = segmentedPackets.size() > 0 ? segmentedPackets.get(0).length - 1 : 0;
        final byte[] outputData = new byte[totalLength];

        for (byte[] aSegmentedPacketData : segmentedPackets) {
            final int destinationOffset = packetLengthWithoutHeader * (aSegmentedPacketData[0] & 0x0F);
            final int segmentPayloadLength = aSegmentedPacketData.length - 1;
            // Catches an index whose slot falls outside the total, for example when a short
            // segment is listed first.
            if (destinationOffset + segmentPayloadLength > outputData.length) {
                throw new IllegalStateException("Invalid segmented data: Segment-index " + (aSegmentedPacketData[0] & 0x0F) + " with length " + segmentPayloadLength + " exceeds total length " + outputData.length);
            }
            System.arraycopy(aSegmentedPacketData, 1,
                    outputData,
                    destinationOffset,
                    segmentPayloadLength);
        }

        return outputData;
    }

    /**
     * Segments an overall packet into a list of byte arrays based on the given max length.
     *
     * @param data the data to split
     * @param maxBleSegmentSize max segment size, including the one header byte
     * @return list of the segments
     */
    public static List<byte[]> segmentPacketData(byte[] data, int maxBleSegmentSize) {

        List<byte[]> segments = new ArrayList<>();
        // Payload per segment is the size minus the header. Example: 45 bytes with size 20 gives
        // ceil(45/19) = 3 segments.
        int noSegments = (int) Math.ceil((double) data.length / (maxBleSegmentSize - 1));
        int indexMax = noSegments - 1;
        // Continuing the example, 45 - 2*19 + 1 = 8 bytes, a header plus 7 payload bytes. Empty
        // data gives 0 segments, so the loop does not run.
        int lastSegmentSize = data.length - indexMax * (maxBleSegmentSize - 1) + 1;

        int idx = 0;
        for (int i = 0; i <= indexMax; i++) {
            byte[] segment = new byte[i == indexMax ? lastSegmentSize : maxBleSegmentSize];
            // Over 16 segments, the index shifted by 4 spills past the byte and the header breaks.
            segment[0] = (byte) ((indexMax << 4) | (i & 0x0F));
            System.arraycopy(data, idx, segment, 1, segment.length - 1);
            idx += segment.length - 1;
            segments.add(segment);
        }
        return segments;
    }

    /**
     * The same as segmentPacketData with a fixed 20-byte segment. Example: 40 bytes give 19, 19
     * and 2 payload bytes.
     */
    public static byte[][] getSegmentedData(byte[] data) {

        final int noFullPackets = data.length / 19;
        final int lastPacketSize = data.length % 19;
        final int noPackets = noFullPackets + (lastPacketSize != 0 ? 1 : 0);
        // Empty data gives noPackets 0, and the array is empty.
        final byte headerIndexOffset = (byte) ((noPackets - 1) << 4);

        final byte[][] segments = new byte[noPackets][];

        byte index = 0;
        int dataOffset = 0;
        for (; index < noFullPackets; index++) {
            segments[index] = new byte[20];
            segments[index][0] = (byte) (headerIndexOffset | index);
            System.arraycopy(data, dataOffset, segments[index], 1, 19);
            dataOffset += 19;
        }
        if (lastPacketSize > 0) {
            segments[index] = new byte[lastPacketSize + 1];
            segments[index][0] = (byte) (headerIndexOffset | index);
            System.arraycopy(data, dataOffset, segments[index], 1, lastPacketSize);
        }
        return segments;
    }
}
