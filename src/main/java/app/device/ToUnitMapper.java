package app.device;

/**
 * Discards the closed code and emits the single ChannelState value.
 */
final class ToUnitMapper<T, R> implements Function2 {
  public static final ToUnitMapper INSTANCE = new ToUnitMapper();

  public final Object apply(Object it) {
    Preconditions.checkNotNullParameter((Integer) it, "it");
    return ChannelState.INSTANCE;
  }
}
