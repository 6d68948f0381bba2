/*
 * Result types are not supported: the returned Single fails with UnsupportedOperationException on
 * every subscription.
 */
package app.device;

import io.reactivex.Single;

public final class UnsupportedResultSource implements ResultSource {
   @Override
   public final Single<ResultType> getResultType() {
      Single<ResultType> single = Single.error(new UnsupportedOperationException());
      return single;
   }
}
