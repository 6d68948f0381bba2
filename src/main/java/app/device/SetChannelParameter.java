/*
 * SET_GET request changing one audio-management channel parameter, sending three bytes: channel
 * number, parameter code and new value.
 */
package app.device;

import com.tellalin.bmap.model.enums.ChannelParameterType;
import kotlin.jvm.internal.Intrinsics;

public final class SetChannelParameter extends Packet {

  public SetChannelParameter(int channelNumber, ChannelParameterType parameter, int parameterValue) {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_CHANNEL_PARAMETER, 0,
        Operator.SET_GET, buildPayload(channelNumber, parameter, parameterValue), 0b00001100);
  }

  /**
   * Channel and value keep only their low eight bits, so a value of 300 goes out as 44. A
   * parameter whose value is null fails the expression check.
   */
  private static byte[] buildPayload(int channelNumber, ChannelParameterType parameter,
      int parameterValue) {
    Intrinsics.checkNotNullParameter(parameter, "parameter");

    byte[] payload = new byte[3];
    payload[0] = (byte) channelNumber;

    Byte value = parameter.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "parameter.value");
    payload[1] = value;

    payload[2] = (byte) parameterValue;

    return payload;
  }
}
