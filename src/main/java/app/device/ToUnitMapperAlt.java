package app.device;

/**
 * Maps the result of a connect to ChannelState.
 */
final class ToUnitMapperAlt<T, R> implements Function2 {
  public static final ToUnitMapperAlt INSTANCE = new ToUnitMapperAlt();

  public final Object apply(Object it) {
    Preconditions.checkNotNullParameter(it, "it");
    return ChannelState.INSTANCE;
  }
}
