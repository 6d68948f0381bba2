/*
 * Holds the presenter field for subclasses and reserves four observable slots, which
 * OnboardingFlowBinding registers as 0 to 3.
 */
package app.device;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OnboardingFlowBindingBase extends ViewDataBinding {
    protected PairingOnboardingPresenter viewModel;

    protected OnboardingFlowBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 4);
    }

    public abstract void setViewModel(PairingOnboardingPresenter viewModel);
}
