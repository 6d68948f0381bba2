/*
 * Copies each Boolean from an upstream stream into the view model's phantomPowerEnabled state.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EnabledStateUpdater<T> implements Consumer {
    final ToneMatchViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        Boolean isEnabled = (Boolean) obj;
        // A value equal to the current one is not set again; a null value fails the not-null check
        // below instead.
        if (!Intrinsics.areEqual((Boolean) viewModel.phantomPowerEnabled.get(), isEnabled)) {
            ObservableState<Boolean> togglePhantomPower = viewModel.phantomPowerEnabled;
            Intrinsics.checkNotNullExpressionValue(isEnabled, "isEnabled");
            togglePhantomPower.set(isEnabled);
        }
    }

    public EnabledStateUpdater(ToneMatchViewModel toneMatchViewModel) {
        this.viewModel = toneMatchViewModel;
    }
}
