package app.device;

import java.util.Comparator;

/**
 * Adapts a two-argument function to a Comparator; the function must return a non-null Number,
 * whose int value is the result.
 */
final class FunctionComparator implements Comparator {
  private final ComparisonFunction comparison;

  @Override public final int compare(Object a, Object b) {
    Object result = this.comparison.invoke(a, b);
    Preconditions.checkNotNullExpression(result, "invoke(...)");
    return ((Number) result).intValue();
  }

  FunctionComparator(ComparisonFunction comparison) {
    this.comparison = comparison;
  }
}
