package app.device;

import app.device.com_2;
import app.device.ju;

/**
 * Observable holder that rejects nulls on construction and on set.
 */
public final class ObservableState<T> extends ju<T> {
   public ObservableState(T defaultValue) {
      super(defaultValue);
      com_2.e(defaultValue, "value");
   }

   @Override
   public final T get() {
      Object value = super.get();
      if(value==null) {
         com_2.xS();
      }
      return (T) value;
   }

   /**
    * Null is rejected before the value is stored.
    */
   @Override
   public final void set(T value) {
      com_2.e(value, "value");
      super.set(value);
   }
}
