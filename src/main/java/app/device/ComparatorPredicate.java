package app.device;

import app.device.ccm;
import app.device.cns;
import app.device.com_2;

/**
 * Wraps a boolean comparator as a pairwise equality test, for use as a predicate that drops
 * consecutive equal values.
 */
final class ComparatorPredicate implements ccm  {
   private final cns comparator;
   ComparatorPredicate(cns comparator) {this.comparator=comparator;}

    @Override
   public final boolean test(Object first, Object second) {
      Boolean result;
      Object value = this.comparator.e(first, second);
      com_2.d(value, "invoke(...)");
      result = (Boolean)value;
      return result.booleanValue();
   }
}
