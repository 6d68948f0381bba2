/*
 * Requests all VPA values: VPA block, START operator, no payload.
 */
package app.device;

public final class GetAllVpa
    extends Packet {

  public GetAllVpa() {
    super(FunctionBlock.VPA, BmapFunction.VPA_GET_ALL, 0, Operator.START, null, 44);
  }
}
