package app.device;

/**
 * Maps any non-null value to ChannelState, discarding the status.
 */
final class ToUnitConverter<T, R> implements Function2 {
  public static final ToUnitConverter INSTANCE = new ToUnitConverter();

  public final Object apply(Object value) {
    Preconditions.checkNotNullParameter(value, "it");
    return ChannelState.INSTANCE;
  }

  ToUnitConverter() {
  }
}
