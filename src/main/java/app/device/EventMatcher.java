/*
 * Predicate that passes only the LifecycleEvent given at construction, compared by reference; a
 * null value throws before any comparison.
 */
package app.device;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;

public final class EventMatcher<T> implements Predicate {
   final LifecycleEvent event;
   final Function0 action;

   public final boolean test(Object value) {
      LifecycleEvent current = (LifecycleEvent)value;
      Intrinsics.checkParameterIsNotNull(current, "it");
      return current==event;
   }
   public EventMatcher(LifecycleEvent event,Function0 action)
   {
      this.event=event;
      this.action=action;
   }

}
