package app.device;

import com.tellalin.bmap.model.enums.WakeUpWord;

public final class SetWakeUpWord
    extends Packet {

  private final WakeUpWord wakeUpWord;

  private final boolean isEnabled;

  public SetWakeUpWord(final WakeUpWord wakeUpWord, final boolean isEnabled) {
    // The enabled flag is carried in bit 6 of the wake-up word byte.
    super(FunctionBlock.VPA, BmapFunction.VPA_WUW, 0, Operator.SET_GET, new byte[] {
        (byte) (wakeUpWord.getValue().intValue() | (isEnabled ? 1 : 0) << 6) }, 12);
    this.wakeUpWord = wakeUpWord;
    this.isEnabled = isEnabled;
  }
}
