/*
 * Mapping function for switchMap: when the condition holds for a value it returns the stored
 * observable, otherwise Observable.never(), which emits nothing, so the switched stream stays
 * silent until a later value passes.
 */
package app.device;


import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class ConditionalSwitch<T,R> implements Function {
   final Observable observable;
   final Function1 condition;

   public final Object apply(Object value) {

      Intrinsics.checkParameterIsNotNull(value, "it");
      if( (Boolean)condition.invoke(value))
         return observable;

      Observable never= Observable.never();
      Intrinsics.checkExpressionValueIsNotNull(never, "Observable.never()");
      return never;

   }
   public ConditionalSwitch(Observable observable,Function1 condition)
   {
      this.observable=observable;
      this.condition=condition;
   }

}
