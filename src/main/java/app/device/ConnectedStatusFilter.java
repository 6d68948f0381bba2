/*
 * Stateless RxJava predicate, shared through INSTANCE, that lets an Integer through only when it
 * equals 3.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class ConnectedStatusFilter<T> implements Predicate {
   public static final ConnectedStatusFilter INSTANCE = new ConnectedStatusFilter();

   @Override
   public final boolean test(Object it) {
      Integer status = (Integer)it;
      Intrinsics.checkParameterIsNotNull(status, "it");
      return status.intValue() == 3;
   }

   ConnectedStatusFilter() {
   }
}
