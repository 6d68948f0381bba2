/*
 * Queries the supported VPAs in the VPA block using GET, no payload.
 */
package app.device;

public final class GetSupportedVpas
    extends Packet {

  public GetSupportedVpas() {
    super(FunctionBlock.VPA, BmapFunction.VPA_SUPPORTED_VPAS, 0, Operator.GET, null, 44);
  }
}
