/*
 * Converts a Tone Match preset between typed fields and a flat 102-byte layout: a two-byte
 * identifier at offset 0, then 25 four-byte floats. The float for b0Combined sits at 2, followed
 * by six groups of b1Norm, b2Norm, a1Neg and a2Neg. The secondary constructor decodes this layout,
 * and toByteArray writes the same offsets back, so a round trip keeps each value in its slot. Both
 * directions convert values through ByteUtils helpers.
 */
package com.tellalin.bmap.model.audio

import com.tellalin.bmap.utils.ByteUtils

/**
 * Tone Match preset data: an identifier followed by float filter coefficients,
 * serialized as 102 bytes.
 */
data class ToneMatchPresetData(
    val identifier: Int,
    val b0Combined: Float,
    val b1Norm_1: Float,
    val b2Norm_1: Float,
    val a1Neg_1: Float,
    val a2Neg_1: Float,
    val b1Norm_2: Float,
    val b2Norm_2: Float,
    val a1Neg_2: Float,
    val a2Neg_2: Float,
    val b1Norm_3: Float,
    val b2Norm_3: Float,
    val a1Neg_3: Float,
    val a2Neg_3: Float,
    val b1Norm_4: Float,
    val b2Norm_4: Float,
    val a1Neg_4: Float,
    val a2Neg_4: Float,
    val b1Norm_5: Float,
    val b2Norm_5: Float,
    val a1Neg_5: Float,
    val a2Neg_5: Float,
    val b1Norm_6: Float,
    val b2Norm_6: Float,
    val a1Neg_6: Float,
    val a2Neg_6: Float,
) {
  /**
   * Float number k (from 0) is read from bytes 2 + 4k up to 6 + 4k. For example, b1Norm_6 is float
   * 21 (1 + 4×5), so it is read from 86 to 90. The input needs at least 102 bytes, or the last
   * copyOfRange calls throw IndexOutOfBoundsException. Bytes past index 101 are ignored.
   */
  constructor(rawData: ByteArray) : this(
      identifier = ByteUtils.convertBytesToInt(rawData[0], rawData[1]),
      b0Combined = ByteUtils.convertBytesToFloat(rawData.copyOfRange(2, 6)),
      b1Norm_1 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(6, 10)),
      b2Norm_1 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(10, 14)),
      a1Neg_1 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(14, 18)),
      a2Neg_1 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(18, 22)),
      b1Norm_2 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(22, 26)),
      b2Norm_2 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(26, 30)),
      a1Neg_2 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(30, 34)),
      a2Neg_2 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(34, 38)),
      b1Norm_3 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(38, 42)),
      b2Norm_3 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(42, 46)),
      a1Neg_3 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(46, 50)),
      a2Neg_3 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(50, 54)),
      b1Norm_4 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(54, 58)),
      b2Norm_4 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(58, 62)),
      a1Neg_4 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(62, 66)),
      a2Neg_4 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(66, 70)),
      b1Norm_5 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(70, 74)),
      b2Norm_5 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(74, 78)),
      a1Neg_5 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(78, 82)),
      a2Neg_5 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(82, 86)),
      b1Norm_6 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(86, 90)),
      b2Norm_6 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(90, 94)),
      a1Neg_6 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(94, 98)),
      a2Neg_6 = ByteUtils.convertBytesToFloat(rawData.copyOfRange(98, 102)))

  /**
   * Writes every field at the same offset that the byte-array constructor reads it from, so
   * passing the result back through that constructor restores the same values.
   */
  fun toByteArray(): ByteArray {
    // The buffer is 102 bytes: 2 for the identifier plus 25 × 4 for the floats. Together the
    // copies below fill every byte.
    val bytes = ByteArray(102)

    // The identifier takes bytes 0–1, so each float that follows is shifted by those two bytes.
    System.arraycopy(ByteUtils.convertToTwoBytes(identifier), 0, bytes, 0, 2)
    // b0Combined fills bytes 2–5, which is why the first coefficient group starts at 6.
    System.arraycopy(ByteUtils.convertFloatToBytes(b0Combined), 0, bytes, 2, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(b1Norm_1), 0, bytes, 6, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(b2Norm_1), 0, bytes, 10, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(a1Neg_1), 0, bytes, 14, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(a2Neg_1), 0, bytes, 18, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(b1Norm_2), 0, bytes, 22, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(b2Norm_2), 0, bytes, 26, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(a1Neg_2), 0, bytes, 30, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(a2Neg_2), 0, bytes, 34, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(b1Norm_3), 0, bytes, 38, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(b2Norm_3), 0, bytes, 42, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(a1Neg_3), 0, bytes, 46, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(a2Neg_3), 0, bytes, 50, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(b1Norm_4), 0, bytes, 54, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(b2Norm_4), 0, bytes, 58, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(a1Neg_4), 0, bytes, 62, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(a2Neg_4), 0, bytes, 66, 4)
    // The copies write to separate four-byte ranges, so writing these two out of field order
    // changes nothing. b2Norm_5 still lands at 74 and b1Norm_5 at 70, as the constructor expects.
    System.arraycopy(ByteUtils.convertFloatToBytes(b2Norm_5), 0, bytes, 74, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(b1Norm_5), 0, bytes, 70, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(a1Neg_5), 0, bytes, 78, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(a2Neg_5), 0, bytes, 82, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(b1Norm_6), 0, bytes, 86, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(b2Norm_6), 0, bytes, 90, 4)
    System.arraycopy(ByteUtils.convertFloatToBytes(a1Neg_6), 0, bytes, 94, 4)
    // a2Neg_6 fills bytes 98–101, the last four bytes of the buffer.
    System.arraycopy(ByteUtils.convertFloatToBytes(a2Neg_6), 0, bytes, 98, 4)

    // The returned array is new on each call, so callers can change it without affecting this
    // preset.
    return bytes
  }
}
