/*
 * Fetch command for HasLabel values: it supplies a HasLabelCommand as the fetch request and a
 * ProductInfoRequest as listener. observeLatest keeps only the first value fetched from a device
 * and turns any error into plain completion, so callers get at most one value.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class LatestUpdatesRepository extends DataFetchCommand<HasLabel> {
       private final int repositoryId = 30510;

   @Override
   public final DeviceCommand<HasLabel> getFetchRequest() {
       return (DeviceCommand)(new HasLabelCommand((byte)0));
   }

   @Override
   public final ExecutorRequest<HasLabel> getUpdateListener() {
       return (ExecutorRequest)(new ProductInfoRequest());
   }

   public final Observable<HasLabel> observeLatest(Device device) {
       Observable updates =  fetchFrom(device).take(1L).onErrorResumeNext((Function)EmptyOnError.EMPTY_ON_ERROR);
       Intrinsics.checkExpressionValueIsNotNull(updates, "listenForLatestUpdates(d\u2026ductName>()\n            }");
       return updates;
   }
}
