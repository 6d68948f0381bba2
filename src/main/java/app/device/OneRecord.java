/*
 * Immutable record value holding a schema id, a closed-for-writing flag, an optional read result
 * and a list of signed byte segments, with data-class style equals, hashCode, toString and a
 * mask-driven copy. The public mask constructor replaces chosen arguments with defaults. The
 * no-argument constructor uses it with every default: an empty schema id, false, a null result and
 * an empty list. copy goes through create, which null-checks schemaId and segments before the
 * private constructor checks them again.
 */
package app.device;

import java.util.Arrays;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class OneRecord {

  public final boolean isClosedForWriting;
  /**
   * Stored without copying, so it is the same list instance passed to the constructor or copy.
   */
  public final List<Segment> segments;
  private final String schemaId;
  /**
   * Null is allowed and is what the defaults use when no read result is given.
   */
  private final ReadResult result;

  private static OneRecord create(String schemaId, boolean isClosedForWriting, ReadResult result,
      List<Segment> segments) {
    Intrinsics.checkNotNullParameter(schemaId, "schemaId");
    Intrinsics.checkNotNullParameter(segments, "segments");
    return new OneRecord(schemaId, isClosedForWriting, result, segments);
  }

  private OneRecord(String schemaId, boolean isClosedForWriting, ReadResult result,
      List<Segment> segments) {
    Intrinsics.checkNotNullParameter(schemaId, "schemaId");
    Intrinsics.checkNotNullParameter(segments, "segments");

    this.schemaId = schemaId;
    this.isClosedForWriting = isClosedForWriting;
    this.result = result;
    // The cast does not copy; the caller's list object becomes the record's list.
    this.segments = (List<Segment>) segments;
  }

  public OneRecord() {
    // Mask 15 sets all four low bits, so every argument is replaced by its default and the passed
    // nulls never reach the null checks.
    this((String) null, false, (ReadResult) null, (List) null, 15);
  }

  /** Each set bit of {@code mask} replaces the matching argument with its default. */
  public OneRecord(String schemaId, boolean isClosedForWriting, ReadResult result, List segments,
      int mask) {
    // Example: mask 5 (bits 1 and 4) takes the empty id and a null result but keeps the given flag
    // and segments. With a bit clear, a null schemaId or segments fails the null check. Bits above
    // 8 are never tested.
    this((mask & 1) != 0 ? "" : (String) schemaId,
        (mask & 2) != 0 ? false : isClosedForWriting,
        (mask & 4) != 0 ? (ReadResult) null : (ReadResult) result,
        (mask & 8) != 0 ? (List) EmptyList.INSTANCE : (List) segments);
  }

  /** Copies the given record; each set bit of {@code mask} keeps the original value instead. */
  public static OneRecord copy(OneRecord record, String schemaId, boolean isClosedForWriting,
      ReadResult result, List segments, int mask) {
    // Unlike the mask constructor, a set bit here takes the field from record rather than a
    // default. For example, mask 8 uses every argument except segments, which stays record's list.
    return create((mask & 1) != 0 ? record.schemaId : schemaId,
        (mask & 2) != 0 ? record.isClosedForWriting : isClosedForWriting,
        (mask & 4) != 0 ? record.result : result,
        (mask & 8) != 0 ? record.segments : segments);
  }

  @Override
  public final boolean equals(Object other) {
    // Identity returns true at once; null or another type gives false, otherwise all four fields
    // are compared.
    if (this != other) {
      if (other instanceof OneRecord) {
        OneRecord record = (OneRecord) other;
        if (Intrinsics.areEqual(this.schemaId, record.schemaId) && this.isClosedForWriting
            == record.isClosedForWriting && Intrinsics.areEqual(this.result, record.result)
            && Intrinsics.areEqual(this.segments, record.segments)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Computes ((idHash*31 + flag)*31 + resultHash)*31 + segmentsHash, with flag 1 or 0 and any
    // null field counting as 0.
    String id = this.schemaId;
    int hash = (id != null ? id.hashCode() : 0) * 31;
    int part = this.isClosedForWriting ? 1 : 0;
    part = part != 0 ? 1 : 0;
    hash += part;
    ReadResult readResult = this.result;
    hash = (hash * 31 + (readResult != null ? readResult.hashCode() : 0)) * 31;
    List segmentList = this.segments;
    part = 0;
    if (segmentList != null) {
      part = segmentList.hashCode();
    }

    return hash + part;
  }

  @Override
  public final String toString() {
    return "OneRecord(schemaId=" + this.schemaId + ", isClosedForWriting="
        + this.isClosedForWriting + ", result=" + this.result + ", segments=" + this.segments + ")";
  }

  /**
   * Values the result field can hold; a record may also carry null instead.
   */
  public enum ReadResult {
    RECORDS_NOT_AVAILABLE,
    MORE_RECORDS_AVAILABLE,
    LAST_AVAILABLE_RECORD
  }

  /**
   * Equality and hashCode depend on the byte contents of data and signature only if
   * Intrinsics.areEqual compares arrays by content.
   */
  public static final class Segment {

    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Both arrays are kept as passed, not copied.
     */
    private final byte[] data;
    private final byte[] signature;

    public Segment(byte[] data, byte[] signature) {
      Intrinsics.checkNotNullParameter(data, "data");
      Intrinsics.checkNotNullParameter(signature, "signature");

      this.data = data;
      this.signature = signature;
    }

    @Override
    public final boolean equals(Object other) {
      if (this != other) {
        if (other instanceof OneRecord.Segment) {
          OneRecord.Segment segment = (OneRecord.Segment) other;
          if (Intrinsics.areEqual(this.data, segment.data) && Intrinsics.areEqual(
              this.signature, segment.signature)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    @Override
    public final int hashCode() {
      // data's content hash times 31 plus signature's; two empty arrays give 1*31 + 1 = 32.
      byte[] bytes = this.data;
      int hash = (bytes != null ? Arrays.hashCode(bytes) : 0) * 31;
      bytes = this.signature;
      hash += bytes != null ? Arrays.hashCode(bytes) : 0;

      return hash;
    }

    @Override
    public final String toString() {
      // Prints both arrays' byte values through Arrays.toString.
      return "Segment(data=" + Arrays.toString(this.data) + ", signature=" + Arrays.toString(
          this.signature) + ")";
    }

    /**
     * Holds no state; the byte passed to its public constructor is ignored.
     */
    public static final class Companion {

      private Companion() {
      }

      public Companion(byte marker) {
        this();
      }
    }
  }
}
