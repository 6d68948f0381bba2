/*
 * Rx consumer that ignores its value and pushes BondViewModel's onboarding event onto that view
 * model's subject, which OnboardingPresenter turns into opening the onboarding screen.
 */
package app.device;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public final class OnboardingConsumer<T> implements Consumer{
    final BondViewModel bondViewModel;

    public OnboardingConsumer(BondViewModel bondViewModel) {
        this.bondViewModel = bondViewModel;
    }

    @Override
    public void accept(Object value) {
        PublishSubject eventsTmp = BondViewModel.getEvents(bondViewModel);
        BondViewModel.Companion companion = BondViewModel.companion;
        eventsTmp.onNext(BondViewModel.getOnboardingEvent());
    }

}
