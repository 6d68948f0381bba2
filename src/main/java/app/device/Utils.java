/*
 * Small helpers: stepping an enum value within its first size constants, finding a value's index
 * in a SparseArray, and rounding floats to two decimals or to scaled ints.
 */
package app.device;

import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class Utils {
   public static final <T extends Enum<?>> T nextEnum(T value, int size) {
      Intrinsics.checkParameterIsNotNull(value, "$this$next");
      return cycleEnum(value, true, size);
   }

   /**
    * Wraps within the first size constants: for A, B, C, D with size 3, C moves forward to A and A
    * moves back to C; D forward gives B.
    */
   public static final <T extends Enum<?>> T cycleEnum(T value, boolean forward, int size) {
      Enum[] values = (Enum[])value.getClass().getEnumConstants();
      int length = values.length;
      // size must lie between 1 and the number of constants.
      if(1 > size || length < size) {
         String message = "Invalid parameter size. " + size
                 + " must be greater than zero and and less than or equal to total size of enums "
                 + values.length;
         throw new IllegalArgumentException(message);
      }

      Enum result;
      if(forward) {
         result = values[(value.ordinal() + 1) % size];
         Intrinsics.checkExpressionValueIsNotNull(result, "values[(ordinal + 1) % size]");
      } else {
         result = values[(value.ordinal() - 1 + size) % size];
         Intrinsics.checkExpressionValueIsNotNull(result, "values[(ordinal - 1 + size) % size]");
      }
      return (T)result;
   }

   /**
    * Linear scan returning the first matching index by equals, where null matches null, or -1 when
    * absent.
    */
   public static final <T> int indexOfValueByValue(SparseArray<T> array, T value) {
      Intrinsics.checkParameterIsNotNull(array, "$this$indexOfValueByValue");
      int size = array.size();

      for(int i = 0; i < size; ++i) {
         if(value == null) {
            if(array.valueAt(i) == null)
               return i;
         } else if(Intrinsics.areEqual(value, array.valueAt(i)))
            return i;
      }

      return -1;
   }


   /**
    * Example: 3 of 4 gives ratio 0.75, minus 0.5 gives 0.25.
    */
   public static final float roundedPercent(int value, int total) {return total==0?0.0F:roundTwoDecimals(ratio(value, total)-(float)0.5);}
   /**
    * NaN and infinities give 0; otherwise rounds half up, e.g. 0.25 with multiplier 10 gives 3.
    */
   public static final int scaledToInt(float value, int multiplier) {return!Float.isInfinite(value) && !Float.isNaN(value)?(int)MathKt.roundToInt(value * (float)multiplier):0;}

   /**
    * Adds half the multiplier with integer division, so 0.25 and 10 give 3 + 5 = 8.
    */
   public static final int toRoundedCenter(float value, int multiplier) {return scaledToInt(value, multiplier)+multiplier/2;}

   private static float roundTwoDecimals(float value) {
      float factor=(float)Math.pow((double)10, (double)2);
      return (float)MathKt.roundToInt(value*factor)/factor;
   }

   /**
    * Float division then two-decimal rounding, e.g. 1 of 3 gives 0.33.
    */
   public static final float ratio(int value, int total) {
      if (total == 0) return 0F;
      return roundTwoDecimals(value*1.0f/total);
   }
}
