/*
 * Ignores the item it receives and pushes FactoryResetViewModel's error event onto the view
 * model's events. FactoryResetPresenter filters for that event to log a warning and show a
 * snackbar.
 */
package app.device;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public final class ErrorEventConsumer<T> implements Consumer {
  @Override
  public final void accept(Object value) {
    PublishSubject<NavigationEvent> events = this.viewModel.events;
    FactoryResetViewModel.Companion companion = FactoryResetViewModel.companion;
    events.onNext(FactoryResetViewModel.getErrorEvent());
  }

  public ErrorEventConsumer(FactoryResetViewModel viewModel) {
    this.viewModel = viewModel;
  }

  final FactoryResetViewModel viewModel;

}
