package app.device;

import io.reactivex.Single;

/**
 * Result source that always fails with UnsupportedOperationException when subscribed.
 */
public final class UnsupportedResultSource implements ResultSource {
   @Override
   public final Single<FetchResult> fetchResult() {
      Single<FetchResult> single = Single.error(new UnsupportedOperationException());
      return single;
   }
}
