/*
 * Predicate that passes only FragmentEvent.DESTROY. RxLifecycle gives it to takeUntil so that a
 * fragment event stream ends after its destroy event.
 */
package app.device;

import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class DestroyEventFilter implements Predicate<FragmentEvent> {

    public static final DestroyEventFilter DESTROY_FILTER = new DestroyEventFilter();

    @Override
    public final boolean test(@NotNull FragmentEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it == FragmentEvent.DESTROY;
    }
}
