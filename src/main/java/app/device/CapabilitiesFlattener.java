/*
 * Concatenates the per-connection capability lists delivered by combineLatest into one new list.
 * Connection order and duplicates are kept.
 */
package app.device;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CapabilitiesFlattener<T, R> implements Function<T, R> {
  public static final CapabilitiesFlattener INSTANCE = new CapabilitiesFlattener<>();

  @Override
  @SuppressWarnings("unchecked")
  public final R apply(T input) {
    List allCapabilities = (List) input;
    Intrinsics.checkNotNullParameter(allCapabilities, "allCapabilities");
    List flattened = (List) (new ArrayList<>());

    // Each element must itself be a List; an empty outer list gives an empty result.
    for (List capabilities : (List<List>) allCapabilities) {
      flattened.addAll((Collection) capabilities);
    }

    return (R) flattened;
  }
}
