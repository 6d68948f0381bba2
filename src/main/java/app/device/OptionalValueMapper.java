package app.device;

/**
 * Maps an optional product to whether it is present.
 */
final class OptionalValueMapper<T, R> implements Function2<T, R> {
  public static final OptionalValueMapper INSTANCE = new OptionalValueMapper<>();
  
  @Override
  public final Object apply(Object param1T)
  {
    DeviceOptional optional = (DeviceOptional)param1T;
    Preconditions.checkParameterNotNull(optional, "it");
    return optional.isPresent();
  }
}
