/*
 * START request for the audio-management control function, sending the control value's byte code
 * as a one-byte payload.
 */
package app.device;

import com.tellalin.bmap.model.enums.AudioControlValue;
import kotlin.jvm.internal.Intrinsics;

public final class StartAudioControl extends Packet {

  public StartAudioControl(AudioControlValue controlValue) {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_CONTROL, 0, Operator.START,
        buildPayload(controlValue), 0b00001100);
  }

  private static byte[] buildPayload(AudioControlValue controlValue) {
    Intrinsics.checkNotNullParameter(controlValue, "controlValue");

    byte[] payload = new byte[1];
    Byte value;

    value = controlValue.getValue();

    // A control value with no byte code is sent as 0 instead of failing the call.
    if (value == null) {
      value = 0;
    }

    payload[0] = value;

    return payload;
  }
}
