/*
 * Queries the unified communications link in the STATUS block using GET, with no payload.
 */
package app.device;

public final class GetUnifiedCommunicationsLink
    extends Packet {

  public GetUnifiedCommunicationsLink() {
    super(FunctionBlock.STATUS, BmapFunction.STATUS_UNIFIED_COMMUNICATIONS_LINK, 0, Operator.GET,
        null, 44);
  }
}
