/*
 * Bridges ObservableState to other consumers. createDerivedState builds a second state from a
 * mapping and recomputes it whenever the source reports a change; toObservables seeds a
 * ValueSubject with the current value, forwards each later change and exposes it as an RxJava
 * Observable.
 */
package app.device;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObservableStateKt {
   public static final <T,R> ObservableState<R> createDerivedState(ObservableState<T> source, Function1<? super T, ? extends R> derivation) {
       Intrinsics.checkParameterIsNotNull(source, "$this$createObservableWithState");
       Intrinsics.checkParameterIsNotNull(derivation, "derivation");
      // The initial value is computed at once; the derivation must never return null, since
      // ObservableState rejects null.
      ObservableState derived= new ObservableState(derivation.invoke(source.get()));


      source.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
         @Override
         public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            // Any property change triggers a recompute, whatever propertyId is.
            T newVal = source.get();
            derived.set(derivation.invoke(newVal));
         }
      });

      return derived;
   }

   public static final <T> Observable<T> toObservables(ObservableState<T> source) {
       Intrinsics.checkParameterIsNotNull(source, "$this$toRx");
       ValueSubject subj= new ValueSubject(source.get());
       source.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
         @Override
         public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {subj.set(source.get());}
      });

      Observable observable = subj.asObservable();

      return observable;
   }
}
