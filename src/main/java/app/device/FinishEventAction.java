/*
 * When run, pushes FactoryResetViewModel's finish event onto its events.
 * FactoryResetPresenter.handleEvent answers that event by finishing the activity.
 */
package app.device;

import io.reactivex.functions.Action;
import io.reactivex.subjects.PublishSubject;

public final class FinishEventAction implements Action {
  @Override
  public final void run() {
    PublishSubject<NavigationEvent> events = this.viewModel.events;
    FactoryResetViewModel.Companion companion = FactoryResetViewModel.companion;
    events.onNext(FactoryResetViewModel.getFinishEvent());
  }

  public FinishEventAction(FactoryResetViewModel viewModel) {
    this.viewModel = viewModel;
  }

  final FactoryResetViewModel viewModel;

}
