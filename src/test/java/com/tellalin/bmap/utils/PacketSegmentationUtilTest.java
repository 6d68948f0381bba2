/*
 * Checks that PacketSegmentationUtil splits a frame into fixed-size segments, each led by a
 * one-byte header, marks the final segment, rejoins them into the original bytes, and throws
 * IllegalStateException when a segment's header does not belong to the same split.
 */
package com.tellalin.bmap.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;

public class PacketSegmentationUtilTest {

    @Test
    public void frameSplitIntoBleSegmentsJoinsBack() {
        // Byte i holds i, so the rejoined frame shows any lost, repeated or reordered byte.
        byte[] frame = new byte[45];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) i;
        }
        // With 20-byte segments and a one-byte header, each carries 19 data bytes: 19 + 19 + 7 =
        // 45, so the last segment is 1 + 7 = 8 bytes long.
        List<byte[]> segments = PacketSegmentationUtil.segmentPacketData(frame, 20);

        assertEquals(3, segments.size());
        assertEquals(0x20, segments.get(0)[0]);
        // The headers differ in their low bits by segment position: 0x20 for the first and 0x22
        // for the third.
        assertEquals(0x22, segments.get(2)[0]);
        assertEquals(8, segments.get(2).length);
        assertFalse(PacketSegmentationUtil.isLastDataSegment(segments.get(1)));
        assertTrue(PacketSegmentationUtil.isLastDataSegment(segments.get(2)));
        assertArrayEquals(frame, PacketSegmentationUtil.getDataFromSegments(segments));
    }

    @Test(expected = IllegalStateException.class)
    public void segmentsOfAnotherPacketAreRefused() {
        List<byte[]> segments = PacketSegmentationUtil.segmentPacketData(new byte[30], 20);
        // The replacement's header 0x31 does not match the split just made, so joining must throw
        // instead of returning mixed data.
        segments.set(1, new byte[] {0x31, 0});
        PacketSegmentationUtil.getDataFromSegments(segments);
    }
}
