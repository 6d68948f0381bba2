/*
 * Predicate that passes only LifecycleEvent.DESTROY; it holds no state, so the one DESTROY_FILTER
 * instance serves every caller.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;

public final class DestroyFilter<T> implements Predicate
{

   public static final DestroyFilter DESTROY_FILTER= new DestroyFilter();

   public final boolean test(Object value)
   {
            LifecycleEvent event = (LifecycleEvent)value;
            Intrinsics.checkParameterIsNotNull(event, "it");
            return event == LifecycleEvent.DESTROY;
   }

   DestroyFilter() {
   }
}
