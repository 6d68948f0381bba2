package app.device;

import com.tellalin.bmap.model.enums.WifiNetworkState;
import com.tellalin.bmap.model.enums.WifiSecurityType;
import com.tellalin.bmap.model.wifi.AvailableNetwork;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parser class for parsing available network message response.
 *
 * */
public final class AvailableNetworkParser {

  /**
   * Parse network state based from message response payload
   *
   * @param payload network state payload information
   * @return network state
   */
  public static WifiNetworkState parseNetworkState(byte[] payload) {
    // The payload needs at least 33 bytes. Byte 32 packs the network flags after a 32-byte name.
    int valueInt = payload[32];
    // The low 5 bits give the state value. For example, 0x25 gives value 5, with type bit 1.
    valueInt &= 31;
    // Bit 5 selects the state type. The shift keeps the sign, but masking with 1 isolates the bit.
    WifiNetworkState.Type type = WifiNetworkState.Type.getByValue(payload[32] >> 5 & 1);
    WifiNetworkState networkState = WifiNetworkState.getByValue(type, valueInt);
    Intrinsics.checkNotNullExpressionValue(networkState, "WifiNetworkState.getByValue(type, valueInt)");
    return networkState;
  }

  private static AvailableNetwork decodeAvailableNetwork(byte[] payload) {
    // The name field is fixed at 32 bytes. Unused bytes are padding that the trim below removes.
    byte[] nameBinary = new byte[32];
    System.arraycopy(payload, 0, nameBinary, 0, 32);
    Charset charset = StandardCharsets.UTF_8;
    Intrinsics.checkNotNullExpressionValue(charset, "StandardCharsets.UTF_8");

    String rawName = new String(nameBinary, charset);
    CharSequence nameChars = (CharSequence)rawName;
    int start = 0;
    int end = nameChars.length() - 1;

    // Strip characters up to and including the space from both ends of the name
    boolean flag;
    for (boolean zeroReached = false; start <= end; nameChars = (CharSequence)nameChars) {
      if (!zeroReached) {
        flag = true;
      } else {
        flag = false;
      }

      int current = nameChars.charAt(!flag ? end : start);
      boolean isBlank;
      // Any char at or below code 32 counts as blank. This includes NUL padding and control
      // characters.
      if (current <= 32) {
        isBlank = true;
      } else {
        isBlank = false;
      }

      if (!zeroReached) {
        if (!isBlank) {
          zeroReached = true;
        } else {
          ++start;
        }
      } else if (isBlank) {
        --end;
      } else {
        break;
      }
    }

    // A name made only of blanks ends with start > end, which gives an empty string.
    String name = ((CharSequence)nameChars).subSequence(start, end + 1).toString();
    // The low 4 bits give the security type, so the low bits overlap with the state value read
    // elsewhere.
    WifiSecurityType securityType = WifiSecurityType.getByValue(payload[32] & 15);
    // Bit 4 is passed to AvailableNetwork as the first boolean flag.
    if ((payload[32] >> 4 & 1) == 1) {
      flag = true;
    } else {
      flag = false;
    }

    boolean isActive;
    // Bit 5 is the same bit that parseNetworkState uses as its state type.
    if ((payload[32] >> 5 & 1) == 1) {
      isActive = true;
    } else {
      isActive = false;
    }

    boolean isAdhoc;
    // Bit 6 marks an ad hoc network. Bit 7 is not read.
    if ((payload[32] >> 6 & 1) == 1) {
      isAdhoc = true;
    } else {
      isAdhoc = false;
    }

    Intrinsics.checkNotNullExpressionValue(securityType, "wifiSecurityType");
    // rssi and bssid take the data class defaults (mask 66 in the compiled call): Int.MIN_VALUE and "".
    return new AvailableNetwork(name, Integer.MIN_VALUE, securityType, flag, isActive, isAdhoc, "");
  }


  /**
   * Parse available network based on payload
   *
   * @param payload binary payload response information
   * @return a new instance of available network parsed from binaries. See {@link AvailableNetwork}
   * for details.
   *
   * */
  public static AvailableNetwork parseAvailableNetwork(byte[] payload) {
    // Same precondition: at least 33 bytes, with the name in bytes 0–31 and the flags in byte 32.
    return AvailableNetworkParser.decodeAvailableNetwork(payload);
  }

}
