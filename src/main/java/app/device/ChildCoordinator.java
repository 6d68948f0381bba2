package app.device;

import java.util.HashMap;

import app.device.cbz;

/**
 * Coordinator that follows a given lifecycle stream and is attached to a fragment and parent
 * coordinator through bind.
 */
public abstract class ChildCoordinator
            extends BaseCoordinator {
    protected final LifecycleSubject<LifecycleEvent> lifecycleSource;
    protected cbz disposable;
    /**
     * Maps each UI event to an index; a repeated event key overwrites the earlier index.
     */
    public final HashMap<UiEvent, Integer> indexMap = new HashMap();

    public ChildCoordinator(LifecycleSubject<LifecycleEvent> lifecycle, BaseViewModel viewModel) {
        super(lifecycle, viewModel);

        Preconditions.checkNotNullParameter(lifecycle, "lifecycle");
        Preconditions.checkNotNullParameter(viewModel, "viewModel");

        this.lifecycleSource = lifecycle;
    }

    /**
     * Subclasses attach their work here; the lifecycle is already fixed by the constructor.
     */
    public abstract void bind(BaseBluetoothFragment fragment, FragmentCoordinator parent);
}
