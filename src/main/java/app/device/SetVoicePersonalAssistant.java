/*
 * Selects a voice assistant by sending SET_GET on the supported-VPAs function with a one-byte
 * payload.
 */
package app.device;

import com.tellalin.bmap.model.enums.VoicePersonalAssistant;

public final class SetVoicePersonalAssistant
    extends Packet {

  private final VoicePersonalAssistant assistant;

  public SetVoicePersonalAssistant(final VoicePersonalAssistant assistant) {
    super(FunctionBlock.VPA, BmapFunction.VPA_SUPPORTED_VPAS, 0, Operator.SET_GET,
        new byte[] { (byte) assistant.getValue().intValue() }, 12);
    this.assistant = assistant;
  }
}
