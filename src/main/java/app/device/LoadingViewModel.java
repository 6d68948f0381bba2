/*
 * Holds one LoadingState and an optional error, and exposes four Boolean states derived from that
 * LoadingState through the four predicate singletons. setState is the only writer: it stores the
 * state first and then the error, and nothing ties the two together.
 */
package app.device;

import androidx.databinding.ObservableField;
import kotlin.jvm.internal.Intrinsics;

public class LoadingViewModel {
	public static final Companion COMPANION = new Companion((byte) 0);
	/**
	 * Starts at LOADING_NOT_STARTED, the one value for which all four predicates return false.
	 */
	private final ObservableState<LoadingState> loadingState = new ObservableState<LoadingState>(LoadingState.LOADING_NOT_STARTED);
	private final ObservableField<Throwable> errorSubject = new ObservableField<Throwable>();

	public final ObservableState<Boolean> hasStarted = ObservableStateKt.createDerivedState(loadingState, HasStartedPredicate.INSTANCE);
	public final ObservableState<Boolean> isLoading = ObservableStateKt.createDerivedState(loadingState, IsLoadingPredicate.INSTANCE);
	public final ObservableState<Boolean> isComplete = ObservableStateKt.createDerivedState(loadingState, IsCompletePredicate.INSTANCE);
	public final ObservableState<Boolean> isError = ObservableStateKt.createDerivedState(loadingState, IsErrorPredicate.INSTANCE);

	/**
	 * Static shortcut that passes a null error, so any previously stored error is cleared.
	 */
	public static void setState(LoadingViewModel viewModel, LoadingState state) {
		viewModel.setState(state, (Throwable) null);
	}

	/**
	 * The error is stored whatever the state is, so an error can sit beside LOADING_COMPLETE, and
	 * LOADING_ERROR can have a null error.
	 */
	public final void setState(LoadingState state, Throwable error) {
		Intrinsics.checkNotNullParameter(state, "state");
		loadingState.set(state);
		errorSubject.set(error);
	}

	public static final class Companion {
		private Companion() {}

		/**
		 * The byte argument is ignored; this constructor only delegates to the private one.
		 */
		public Companion(byte defaultConstructorMarker) {
			this();
		}
	}
}
