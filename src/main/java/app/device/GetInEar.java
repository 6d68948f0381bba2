/*
 * Queries the in-ear state in the STATUS block using GET, no payload.
 */
package app.device;

public final class GetInEar
    extends Packet {

  public GetInEar() {
    super(FunctionBlock.STATUS, BmapFunction.STATUS_IN_EAR, 0, Operator.GET, null, 44);
  }
}
