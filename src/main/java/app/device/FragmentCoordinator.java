package app.device;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coordinator scoped to a fragment, driven by the fragment's lifecycle events.
 */
public abstract class FragmentCoordinator
        extends BaseCoordinator {
    public final Observable<NavigationEvent> getScreenStates() {
        return this.navigationEvents;
    }

    public FragmentCoordinator(BaseBluetoothFragment fragment, ViewModel viewModel) {
        // The fragment is used before its null check runs, so a null fragment fails here with a
        // plain null-pointer exception.
        super(fragment.getLifecycleEvents(), viewModel);

        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    }
}
