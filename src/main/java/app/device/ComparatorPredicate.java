/*
 * Adapts a two-argument Kotlin function to an RxJava BiPredicate, as distinctUntilChanged needs;
 * test forwards both values and unboxes the Boolean result, throwing IllegalStateException when
 * the function returns null.
 */
package app.device;

import io.reactivex.functions.BiPredicate;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


final class ComparatorPredicate implements BiPredicate  {
   private final Function2 comparator;
   ComparatorPredicate(Function2 comparator) {this.comparator=comparator;}

    @Override
   public final boolean test(Object first, Object second) {
      Boolean result;
      Object value = this.comparator.invoke(first, second);
      Intrinsics.checkExpressionValueIsNotNull(value, "invoke(...)");
      result = (Boolean)value;
      return result.booleanValue();
   }
}
