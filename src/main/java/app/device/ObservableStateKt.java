package app.device;

import app.device.cbl;
import app.device.cnh;
import app.device.com_2;
import app.device.js;

public final class ObservableStateKt {
   /**
    * The derived state starts from the current source value and is recomputed on every source
    * change. The listener is never removed, so derived lives as long as source.
    */
   public static final <T,R> ObservableState<R> createDerivedState(ObservableState<T> source, cnh<? super T, ? extends R> derivation) {
       com_2.e(source, "$this$createObservableWithState");
       com_2.e(derivation, "derivation");
      ObservableState derived= new ObservableState(derivation.invoke(source.get()));


      source.a(new js.a() {
         @Override
         public final void a(js sender, int propertyId) {
            T newVal = source.get();
            derived.set(derivation.invoke(newVal));
         }
      });

      return derived;
   }

   /**
    * The relay starts with the current value, so new subscribers immediately get it, then follow
    * every later change.
    */
   public static final <T> cbl<T> toObservables(ObservableState<T> source) {
       com_2.e(source, "$this$toRx");
       ConnectionsRelay subj= new ConnectionsRelay(source.get());
       source.a(new js.a() {
         @Override
         public final void a(js sender, int propertyId) {subj.set(source.get());}
      });

      cbl observable = subj.asObservable();

      return observable;
   }
}
