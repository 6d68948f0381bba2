/*
 * Maps three text encodings to a flag code, a Java charset name and a code-unit width in bytes.
 * fromValue picks the encoding from bits 2 and 3 of a flags value. findTerminator then uses that
 * encoding's unit width to step through a byte array one whole code unit at a time.
 */
package app.device;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public enum TextEncoding {
  ISO_8859_1((byte) 0, "ISO-8859-1", 1),
  UTF8((byte) 4, "UTF-8", 1),
  UTF16((byte) 8, "UTF-16", 2);

  public static final Companion Companion = new Companion((byte) 0);
  final byte value;
  public final String charsetName;
  public final int unitSize;

  private TextEncoding(byte value, String charsetName, int unitSize) {
    this.value = value;
    this.charsetName = charsetName;
    this.unitSize = unitSize;
  }

  /** Returns the offset of the first all-zero code unit at or after {@code offset}. */
  public final int findTerminator(byte[] bytes, int offset) {
    Intrinsics.checkNotNullParameter(bytes, "bytes");

    // Example with UTF16 on {65, 0, 0, 0} from offset 0: the unit {65, 0} is not all zero, so the
    // scan moves to 2 and returns 2. If no zero unit is found, the result is at least
    // bytes.length.
    for (; offset < bytes.length; offset += this.unitSize) {
      int unitSize = this.unitSize;
      Intrinsics.checkNotNullParameter(bytes, "bytes");

      boolean allZero = true;
      for (int index = 0; index < unitSize; index++) {
        if (bytes[offset + index] != 0) {
          allZero = false;
          break;
        }
      }

      if (allZero) {
        return offset;
      }
    }

    return offset;
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(byte marker) {
      this();
    }

    public static TextEncoding fromValue(int flags) {
      // the encoding is held in bits 2 and 3
      flags &= 12;
      TextEncoding[] encodings = TextEncoding.values();

      // Example: flags 5 masks to 4 and returns UTF8. Flags 12 stays 12, matches no constant and
      // throws.
      for (TextEncoding encoding : encodings) {
        if (encoding.value == (byte) flags) {
          return encoding;
        }
      }

      throw (new NoSuchElementException(
          "Array contains no element matching the predicate."));
    }
  }
}
