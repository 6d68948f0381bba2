/*
 * Click callback for one settings row: invoked with the clicked View, it pushes its stored event
 * into the owning view model's event subject.
 */
package app.device;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemClickAction extends Lambda implements Function1 {
    final AppSettingsViewModel viewModel;
    final NavigationEvent event;

    @Override
    public final Object invoke(Object obj) {
        // Fails on a null view before anything is emitted.
        Intrinsics.checkParameterIsNotNull((View) obj, "it");
        AppSettingsViewModel.access$getEventSubject$p(viewModel).onNext(event);
        return Unit.INSTANCE;
    }

    ItemClickAction(AppSettingsViewModel appSettingsViewModel, NavigationEvent uiEvent) {
        super(1);
        this.viewModel = appSettingsViewModel;
        this.event = uiEvent;
    }
}
