/*
 * SET_GET request setting the audio-management latency, carrying the target as two bytes.
 */
package app.device;

import java.nio.ByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class SetLatency extends Packet {

  public SetLatency(short targetLatency) {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_LATENCY, 0, Operator.SET_GET,
        buildPayload(targetLatency), 0b00001100);
  }

  private static byte[] buildPayload(short targetLatency) {
    // 2 is the byte size of a short
    ByteBuffer byteBuffer = ByteBuffer.allocate(2);
    // ByteBuffer is big-endian by default, so a target of 258 becomes bytes {1, 2}. array()
    // returns the two-byte backing array itself.
    byteBuffer.putShort(targetLatency);
    byte[] byteArray = byteBuffer.array();
    Intrinsics.checkNotNullExpressionValue(byteArray, "ByteBuffer.allocate(2).a\u2026(targetLatency) }.array()");
    return byteArray;
  }
}
