/*
 * Queries the wake-up word in the VPA block using GET, no payload.
 */
package app.device;

public final class GetWakeUpWord
    extends Packet {

  public GetWakeUpWord() {
    super(FunctionBlock.VPA, BmapFunction.VPA_WUW, 0, Operator.GET, null, 44);
  }
}
