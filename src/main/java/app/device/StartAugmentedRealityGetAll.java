/*
 * Payload-less START request for the augmented-reality get-all function.
 */
package app.device;

public final class StartAugmentedRealityGetAll extends Packet {

  public StartAugmentedRealityGetAll() {
    super(FunctionBlock.AUGMENTED_REALITY, BmapFunction.AUGMENTED_REALITY_GET_ALL, 0,
        Operator.START, null, 0b00101100);
  }
}
