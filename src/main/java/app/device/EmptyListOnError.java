/*
 * Replaces any error with an empty list, so a failed check still lets discovery start.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;

final class EmptyListOnError implements Function {
   public static final EmptyListOnError INSTANCE = new EmptyListOnError();

   @Override
   public final Object apply(Object throwable) {
      return CollectionsKt.emptyList();
   }
}
