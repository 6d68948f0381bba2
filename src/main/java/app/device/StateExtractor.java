package app.device;

final class StateExtractor<T, R> implements Function {
      public static final StateExtractor INSTANCE;

      /**
       * Keeps the knob pair and drops the spot light flag.
       */
      @Override
      public final Object apply(Object value) {
           Preconditions.checkParameterIsNotNull(value, "<name for destructuring parameter 0>");
            return ((ChannelPair)value).first;
        }

      static {
       StateExtractor extractor = new StateExtractor();
       INSTANCE = extractor;
      }

}
