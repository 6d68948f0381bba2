package app.device;

import kotlin.Unit;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

/**
 * A BaseCoordinator dispatches navigation events from a view model.
 */
public abstract class BaseCoordinator {
    /**
     * The view model bound to this coordinator.
     */
    public final ViewModel viewModel;

    /**
     * The navigation events emitted by the view model.
     */
    protected final Observable<NavigationEvent> navigationEvents;

    /**
     * @param lifecycle     the lifecycle events that the event subscription is tied to
     * @param baseViewModel the view model whose events are dispatched
     */
    public BaseCoordinator(
            Observable<LifecycleEvent> lifecycle,
            ViewModel baseViewModel) {
        Intrinsics.checkParameterIsNotNull(lifecycle, "lifecycle");
        Intrinsics.checkParameterIsNotNull(baseViewModel, "baseViewModel");

        viewModel = baseViewModel;

        // share() lets the constructor's subscription and any subclass subscribing to
        // navigationEvents use one subscription to the view model's start() stream.
        navigationEvents = Observable.wrap(viewModel.navigationEvents()).share();

        // Each callback returns Unit.INSTANCE because FunctionConsumer4 checks the callback's
        // result for null.
        RxTransformers.observeOnMainThread(RxSchedulers.bindToLifecycle(navigationEvents, lifecycle), null)
                .subscribe(
                        new FunctionConsumer4<NavigationEvent>(event -> {
                            handleEvent(event);
                            return Unit.INSTANCE;
                        }),
                        new FunctionConsumer4<Throwable>(throwable -> {
                            onError(throwable);
                            return Unit.INSTANCE;
                        })
                );
    }

    /**
     * Override to handle navigation or other events emitted by the view model.
     */
    protected void handleEvent(NavigationEvent event) {
        // The default does nothing beyond the null check, so events a subclass does not handle are
        // dropped.
        Intrinsics.checkParameterIsNotNull(event, "event");
    }

    /**
     * Override to handle an error from the navigation event stream of the view model.
     *
     * @param throwable the throwable.
     */
    protected abstract void onError(Throwable throwable);
}
