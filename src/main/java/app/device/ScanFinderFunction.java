/*
 * Turns the current finder list into one merged stream of discovery events. Each finder's stream
 * is retried with delays and then recovered by FinderErrorHandler.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ScanFinderFunction<T, R> implements Function {
    final RestartScanFunction restartScan;

    @Override
    public final Object apply(Object obj) {
        List finders = (List) obj;
        Intrinsics.checkNotNullParameter(finders, "it");
        List codes = restartScan.codes;
        ArrayList filteredObservables = new ArrayList(finders.size());
        for (DeviceFinder finder : (List<DeviceFinder>) finders) {
            // This test does not look at the finder, so it keeps either all finders or none. Null
            // codes, or codes containing 10001, keep them all. Codes of [5] skip every finder, and
            // the empty merge completes at once.
            if (codes != null && !codes.contains(10001)) {
                continue;
            }
            // Retries up to Integer.MAX_VALUE times, with delays from RetryDelayCalculator. Only
            // after that does the error reach FinderErrorHandler.
            filteredObservables.add(RxSchedulers.retryWithDelay(RxTransformers.assertNotOnMainThread(finder.findDevices()), Integer.MAX_VALUE, (Function1) new RetryDelayCalculator()).onErrorResumeNext((Function) new FinderErrorHandler<>(finder)));
        }
        Observable merged = Observable.merge((Iterable) filteredObservables);
        Intrinsics.checkNotNullExpressionValue(merged, "Observable.merge(filteredObservables)");
        return merged;
    }

    ScanFinderFunction(RestartScanFunction restartScan) {
        this.restartScan = restartScan;
    }
}
