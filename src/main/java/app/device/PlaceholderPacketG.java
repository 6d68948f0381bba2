/*
 * A response type that holds nothing and is compared by identity alone.
 */
package app.device;

public final class PlaceholderPacketG implements BmapResponse {

  public PlaceholderPacketG() {
  }
}
