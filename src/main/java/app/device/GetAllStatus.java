/*
 * Requests all status values: STATUS block, START operator, no payload.
 */
package app.device;

public final class GetAllStatus
    extends Packet {

  public GetAllStatus() {
    super(FunctionBlock.STATUS, BmapFunction.STATUS_GET_ALL, 0, Operator.START, null, 44);
  }
}
