/*
 * Base for coordinators that keep the lifecycle event stream they were built with. Each one holds
 * a single subscription handle and a map from navigation events to integer indexes. It is attached
 * to a fragment and its FragmentCoordinator through bind.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
public abstract class ChildCoordinator
            extends BaseCoordinator {
    protected final Observable<LifecycleEvent> lifecycleSource;
    /**
     * Not assigned anywhere in this class.
     */
    protected Disposable disposable;
    /**
     * Starts empty for each coordinator and is keyed by navigation event.
     */
    public final HashMap<NavigationEvent, Integer> indexMap = new HashMap();

    public ChildCoordinator(Observable<LifecycleEvent> lifecycle, BaseViewModel viewModel) {
        super(lifecycle, viewModel);

        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");

        this.lifecycleSource = lifecycle;
    }

    public abstract void bind(BaseBluetoothFragment fragment, FragmentCoordinator parent);
}
