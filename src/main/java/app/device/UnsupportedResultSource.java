package app.device;

/**
 * Result source that always fails with UnsupportedOperationException when subscribed.
 */
public final class UnsupportedResultSource implements ResultSource {
   @Override
   public final Single2<FetchResult> fetchResult() {
      Single2<FetchResult> single = Single2.error(new UnsupportedOperationException());
      return single;
   }
}
