/*
 * Data-binding ObservableField that refuses null: the constructor and set throw on a null value,
 * and get throws NullPointerException should the stored value be null.
 */
package app.device;

import androidx.databinding.ObservableField;
import kotlin.jvm.internal.Intrinsics;

public final class ObservableState<T> extends ObservableField<T> {
   public ObservableState(T defaultValue) {
      super(defaultValue);
      Intrinsics.checkParameterIsNotNull(defaultValue, "value");
   }

   @Override
   public final T get() {
      Object value = super.get();
      if(value==null) {
         Intrinsics.throwNpe();
      }
      return (T) value;
   }

   @Override
   public final void set(T value) {
      Intrinsics.checkParameterIsNotNull(value, "value");
      super.set(value);
   }
}
