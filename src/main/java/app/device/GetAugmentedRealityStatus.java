/*
 * Payload-less GET request reading the augmented-reality status function.
 */
package app.device;

public final class GetAugmentedRealityStatus extends Packet {

  public GetAugmentedRealityStatus() {
    super(FunctionBlock.AUGMENTED_REALITY, BmapFunction.AUGMENTED_REALITY_STATUS, 0, Operator.GET,
        null,
        0b00101100);
  }
}
