/*
 * Converts each RxLifecycle ActivityEvent into the LifecycleEvent of the same name. It is a
 * stateless RxJava Function shared through the MAPPER singleton, and RxLifecycle uses it to map
 * activity event streams.
 */
package app.device;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class ActivityEventMapper implements Function<ActivityEvent, LifecycleEvent> {

    public static final ActivityEventMapper MAPPER = new ActivityEventMapper();

    @Override
    public final LifecycleEvent apply(@NotNull ActivityEvent activityEvent) {
        // A null event is rejected here before the switch reads it.
        Intrinsics.checkParameterIsNotNull(activityEvent, "activityEvent");
        LifecycleEvent event;
        switch (activityEvent) {
            case CREATE:
                event = LifecycleEvent.CREATE;
                break;
            case START:
                event = LifecycleEvent.START;
                break;
            case RESUME:
                event = LifecycleEvent.RESUME;
                break;
            case PAUSE:
                event = LifecycleEvent.PAUSE;
                break;
            case STOP:
                event = LifecycleEvent.STOP;
                break;
            case DESTROY:
                event = LifecycleEvent.DESTROY;
                break;
            // An ActivityEvent value without a case above throws here rather than being mapped or
            // skipped.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return event;
    }
}
