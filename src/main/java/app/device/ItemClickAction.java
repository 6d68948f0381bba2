package app.device;

import android.view.View;

import app.device.ckj;
import app.device.cnh;
import app.device.com_2;
import app.device.con;

/**
 * Click handler for a settings row. It sends its fixed event on the view model's subject every
 * time it runs.
 */
final class ItemClickAction extends con implements cnh {
    final AppSettingsViewModel viewModel;
    final UiEvent event;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be the clicked View; any other type fails this cast.
        com_2.e((View) obj, "it");
        AppSettingsViewModel.access$getEventSubject$p(viewModel).onNext(event);
        return ckj.bZA;
    }

    ItemClickAction(AppSettingsViewModel appSettingsViewModel, UiEvent uiEvent) {
        super(1);
        this.viewModel = appSettingsViewModel;
        this.event = uiEvent;
    }
}
