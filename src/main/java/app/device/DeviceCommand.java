/*
 * Contract for a device request: run it against a RequestExecutor as a Single, and report the
 * flags and the retry callback that describe how it is scheduled.
 */
package app.device;

import java.util.List;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface DeviceCommand<T> {

    Single<T> execute(RequestExecutor executor);

    boolean shouldRetry();

    boolean isRequiresConnection();

    boolean isSingleton();

    /**
     * The callback receives the failure and an integer count.
     */
    Function2<Throwable, Integer, Unit> getRetryHandler();

    List<Integer> getFunctionIds();
}
