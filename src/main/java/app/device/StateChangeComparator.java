package app.device;

final class StateChangeComparator<T1, T2> implements BiPredicate {
      public static final StateChangeComparator INSTANCE;

      /**
       * Two pairs count as equal only when they have the same parameter and equal, finite values.
       * Any infinite or NaN value is always treated as a change.
       */
      @Override
      public final boolean test(Object previous, Object current) {
              Preconditions.checkParameterIsNotNull(previous, "previous");
               Preconditions.checkParameterIsNotNull(current, "current");
                  if (( ChannelParameterType2 )((ChannelPair)previous).first ==  (ChannelParameterType2)((ChannelPair)current).first) {
                        float value = ((Number)((ChannelPair)previous).second).floatValue();
                        boolean result = true;
                        if ((!Float.isInfinite(value) &&
!Float.isNaN(value)) == result) {
                            value = ((Number)((ChannelPair)current).second).floatValue();
                            if ((!Float.isInfinite(value) &&
!Float.isNaN(value)) == result && ((Number)((ChannelPair)previous).second).floatValue() == ((Number)((ChannelPair)current).second).floatValue()) {
                                  return result;
                           }
                        }
                  }

                  return false;
          }

      static {
       StateChangeComparator comparator = new StateChangeComparator();
       INSTANCE = comparator;
      }

}
