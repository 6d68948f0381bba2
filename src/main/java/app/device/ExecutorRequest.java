/*
 * Contract for a request: how to fetch its result, and which codes it needs.
 */
package app.device;

import java.util.List;
import io.reactivex.Observable;

public interface ExecutorRequest<T> {
   Observable<T> fetch(RequestExecutor executor);

   List<Integer> getRequiredCodes();
}
