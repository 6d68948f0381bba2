package app.device;

import io.reactivex.functions.Function;
import kotlin.Unit;

/**
 * Maps the result of a connect to ChannelState.
 */
final class ToUnitMapperAlt<T, R> implements Function {
  public static final ToUnitMapperAlt INSTANCE = new ToUnitMapperAlt();

  public final Object apply(Object it) {
    Preconditions.checkNotNullParameter(it, "it");
    return Unit.INSTANCE;
  }
}
