/*
 * Tracks outstanding pending results and task sources and fails them in bulk. cancelAll fails only
 * entries flagged true, using ApiManager.signOutStatus; forceCancelAll fails every entry, using
 * Constants.forceCancelStatus.
 */
package app.device;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingTracker {
    /**
     * Weak keys drop out once nothing else references them; synchronizedMap guards single calls,
     * and the Boolean marks entries a normal cancel may fail.
     */
    private final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());
    private final Map<TaskCompletionSource<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap<TaskCompletionSource<?>, Boolean>());

    final boolean hasPending() {
        return !pendingResults.isEmpty() || !pendingTasks.isEmpty();
    }

    public final void cancelAll() {
        cancelResults(false, ApiManager.signOutStatus);
    }

    public final void forceCancelAll() {
        cancelResults(true, Constants.forceCancelStatus);
    }

    private final void cancelResults(boolean cancelAll, Status status) {
        Map<BasePendingResult<?>, Boolean> pendingResultsCopy;
        // Copies are taken while holding each map's monitor, because iterating a synchronized map
        // needs manual locking; failing happens outside the lock.
        synchronized (pendingResults) {
            pendingResultsCopy = new HashMap<>(pendingResults);
        }
        Map<TaskCompletionSource<?>, Boolean> pendingTasksCopy;
        synchronized (pendingTasks) {
            pendingTasksCopy = new HashMap<>(pendingTasks);
        }
        for (Map.Entry<BasePendingResult<?>, Boolean> entry : pendingResultsCopy.entrySet()) {
            if (cancelAll || entry.getValue().booleanValue()) {
                entry.getKey().forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry<TaskCompletionSource<?>, Boolean> entry : pendingTasksCopy.entrySet()) {
            if (cancelAll || entry.getValue().booleanValue()) {
                // A task is failed with an ApiException wrapping the same status.
                entry.getKey().setException(new ApiException(status));
            }
        }
    }
}
