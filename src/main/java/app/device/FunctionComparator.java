/*
 * Adapts a Kotlin two-argument function to java.util.Comparator by unboxing its Number result to
 * an int. A null result fails the non-null check instead of counting as zero.
 */
package app.device;

import java.util.Comparator;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final class FunctionComparator implements Comparator {
  private final Function2 comparison;

  @Override public final int compare(Object a, Object b) {
    Object result = this.comparison.invoke(a, b);
    Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    return ((Number) result).intValue();
  }

  FunctionComparator(Function2 comparison) {
    this.comparison = comparison;
  }
}
