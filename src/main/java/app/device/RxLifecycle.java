/*
 * Converts RxLifecycle activity and fragment event streams into LifecycleEvent streams that end at
 * a chosen point. Activity streams go through ActivityEventMapper and end after the requested
 * event. Fragment streams end after FragmentEvent.DESTROY; events with no LifecycleEvent
 * counterpart are dropped, and the rest are mapped. The two public entry points take raw
 * Observables and fix the end event to DESTROY, so the element type is only checked when each
 * event is cast during mapping.
 */
package app.device;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Maps RxLifecycle event streams to {@link LifecycleEvent} streams.
 * <p>
 * {@link Observable#takeUntil(Predicate)} emits the matching element before completing,
 * which is why DESTROY is still emitted just before the stream ends.
 */
public final class RxLifecycle {

    /**
     * Maps activity events to lifecycle events, completing after DESTROY.
     */
    @NotNull
    public static Observable untilSubscriptionDestroy(
            @NotNull Observable $this$untilSubscriptionDestroy) {
        // The raw stream is taken as a stream of ActivityEvent, with the completion event fixed to
        // LifecycleEvent.DESTROY.
        return toSubscriptionLifecyle($this$untilSubscriptionDestroy, LifecycleEvent
                .DESTROY);
    }

    /**
     * Maps activity events to lifecycle events, completing after the given event.
     */
    @NotNull
    public static Observable<LifecycleEvent> toSubscriptionLifecyle(
            @NotNull Observable<ActivityEvent> $this$toSubscriptionLifecyle,
            @NotNull final LifecycleEvent completeOn) {
        Intrinsics.checkParameterIsNotNull($this$toSubscriptionLifecyle, "$this$toSubscriptionLifecyle");
        Intrinsics.checkParameterIsNotNull(completeOn, "completeOn");
        // Mapping comes before takeUntil, so the predicate compares LifecycleEvents. An
        // ActivityEvent the mapper has no case for errors the stream there.
        Observable<LifecycleEvent> mapped = $this$toSubscriptionLifecyle
                .map(ActivityEventMapper.MAPPER)
                .takeUntil(new Predicate<LifecycleEvent>() {
                    @Override
                    public final boolean test(@NotNull LifecycleEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // completeOn is captured by this anonymous class, so each call gets its
                        // own predicate.
                        return it == completeOn;
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(mapped, "this\n            .map { \u2026ntil { it == completeOn }");
        return mapped;
    }


    /**
     * Maps fragment events to lifecycle events, completing after DESTROY.
     */
    @NotNull
    public static Observable untilActivityDestroy(@NotNull Observable $this$untilActivityDestroy) {
        // The raw stream is taken as a stream of FragmentEvent. Passing DESTROY as destroyEvent
        // means the event that ends the stream also passes the filter and comes out as
        // LifecycleEvent.DESTROY.
        return toFragmentActivityLifecycle($this$untilActivityDestroy, FragmentEvent
                .DESTROY);
    }

    /**
     * Maps fragment events to lifecycle events. Only CREATE, START, RESUME, PAUSE, STOP and the
     * given destroy event pass through, and the stream completes after a DESTROY event.
     */
    @NotNull
    private static Observable<LifecycleEvent> toFragmentActivityLifecycle(
            final Observable<FragmentEvent> $this$toFragmentActivityLifecycle,
            final FragmentEvent destroyEvent) {
        Intrinsics.checkParameterIsNotNull($this$toFragmentActivityLifecycle, "$this$toFragmentActivityLifecycle");
        Intrinsics.checkParameterIsNotNull(destroyEvent, "destroyEvent");
        // takeUntil comes first and always tests for FragmentEvent.DESTROY, whatever destroyEvent
        // is. With any other destroyEvent, the stream still ends on DESTROY, and that final
        // DESTROY is then dropped by the filter.
        Observable<LifecycleEvent> mapped = $this$toFragmentActivityLifecycle
                .takeUntil(DestroyEventFilter.DESTROY_FILTER)
                .filter(new Predicate<FragmentEvent>() {
                    @Override
                    public final boolean test(@NotNull FragmentEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Fragment events outside this set, such as ATTACH or DETACH, never reach
                        // the map below.
                        return it == FragmentEvent.CREATE || it == FragmentEvent.START
                                || it == FragmentEvent.RESUME || it == FragmentEvent.PAUSE
                                || it == FragmentEvent.STOP || it == destroyEvent;
                    }
                }).map(new Function<FragmentEvent, LifecycleEvent>() {
                    @NotNull
                    @Override
                    public final LifecycleEvent
                    apply(@NotNull FragmentEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        LifecycleEvent event;
                        // destroyEvent is a runtime value, so it is matched in the final else
                        // branch rather than as a case label.
                        if (it == FragmentEvent.CREATE) {
                            event = LifecycleEvent.CREATE;
                        } else if (it == FragmentEvent.START) {
                            event = LifecycleEvent.START;
                        } else if (it == FragmentEvent.RESUME) {
                            event = LifecycleEvent.RESUME;
                        } else if (it == FragmentEvent.PAUSE) {
                            event = LifecycleEvent.PAUSE;
                        } else if (it == FragmentEvent.STOP) {
                            event = LifecycleEvent.STOP;
                        } else {
                            // Kept in step with the filter. Widening the filter without adding a
                            // branch here would make this throw.
                            if (it != destroyEvent) {
                                throw new AssertionError(
                                        "Impossible, filter only allows these values through.");
                            }

                            // Whatever FragmentEvent is passed as destroyEvent comes out as
                            // LifecycleEvent.DESTROY; from untilActivityDestroy, that is
                            // FragmentEvent.DESTROY.
                            event = LifecycleEvent.DESTROY;
                        }

                        return event;
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(mapped, "this\n            .takeUn\u2026          }\n            }");
        return mapped;
    }
}
