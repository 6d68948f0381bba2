/*
 * Combines three boolean flags into one that is true when any of them is true.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function3;

public final class OverlayCombiner<T1, T2, T3, R> implements Function3<T1, T2, T3, R> {
    @Override
    public final R apply(T1 t1, T2 t2, T3 t3) {
        Boolean spotLight3 = (Boolean) t3;
        Boolean spotLight2 = (Boolean) t2;
        Boolean spotLight1 = (Boolean) t1;
        // Checks run in order and stop at the first true flag. For example, (false, true, null)
        // yields true, and only a null flag that is actually reached throws.
        boolean value = true;
        Intrinsics.checkExpressionValueIsNotNull(spotLight1, "spotLight1");
        if (!spotLight1.booleanValue()) {
            Intrinsics.checkExpressionValueIsNotNull(spotLight2, "spotLight2");
            if (!spotLight2.booleanValue()) {
                Intrinsics.checkExpressionValueIsNotNull(spotLight3, "spotLight3");
                if (!spotLight3.booleanValue()) {
                    value = false;
                }
            }
        }
        return (R) Boolean.valueOf(value);
    }
}
