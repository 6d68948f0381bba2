/*
 * GET request for one audio-management channel parameter, sending two bytes: the channel number,
 * then the parameter's byte code.
 */
package app.device;

import com.tellalin.bmap.model.enums.ChannelParameterType;
import kotlin.jvm.internal.Intrinsics;

public final class GetChannelParameter extends Packet {

  public GetChannelParameter(int channelNumber, ChannelParameterType parameter) {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_CHANNEL_PARAMETER, 0,
        Operator.GET, buildPayload(channelNumber, parameter), 0b00001100);
  }

  /**
   * Only the low eight bits of channelNumber survive the cast, so 257 is sent as 1. A parameter
   * whose value is null fails the expression check.
   */
  private static byte[] buildPayload(int channelNumber, ChannelParameterType parameter) {
    Intrinsics.checkNotNullParameter(parameter, "parameter");

    byte[] payload = new byte[2];
    payload[0] = (byte) channelNumber;

    Byte value = parameter.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "parameter.value");
    payload[1] = value;

    return payload;
  }
}
