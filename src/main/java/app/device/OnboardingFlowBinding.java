/*
 * Shows onboarding steps driven by a PairingOnboardingPresenter. A root FrameLayout holds four
 * included layouts, for pairing, loading, loading complete and loading error, and each has its own
 * child binding. The presenter's hasStarted, isLoading, isComplete and isError observables are
 * registered in slots 0 to 3, and each marks its own dirty bit. executeBindings re-reads the
 * marked flags, passes the presenter and the derived booleans to the children, then runs the
 * children's bindings in the same pass. invalidateAll and hasPendingBindings cover the children as
 * well as this binding.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.tellalin.pro.mix.R;

import androidx.databinding.DataBindingComponent;

public final class OnboardingFlowBinding extends OnboardingFlowBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        // Sized to the 5 binding slots. Entry 0 lists the includes inside the root view in slot 0,
        // and its three arrays are parallel. For example, view_onboarding_loading at position 1
        // lands in slot 2, which the constructor casts to LoadingStepBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        String[] includedLayouts = new String[]{
                "view_onboarding_pairing",
                "view_onboarding_loading",
                "view_onboarding_loading_complete",
                "view_onboarding_loading_error"};
        INCLUDES.layouts[0] = includedLayouts;
        INCLUDES.indexes[0] = new int[]{1, 2, 3, 4};
        INCLUDES.layoutIds[0] = new int[]{
                R.layout.view_onboarding_pairing,
                R.layout.view_onboarding_loading,
                R.layout.view_onboarding_loading_complete,
                R.layout.view_onboarding_loading_error};
        // No extra views are looked up by id.
        SPARSE_VIEW_IDS = null;
    }

    /**
     * The bits mean: 1, 2, 4 and 8 are changes to hasStarted, isLoading, isComplete and isError,
     * 16 is a new presenter and 32 a full invalidate. They are guarded by synchronized (this).
     */
    private long dirtyFlags;
    private final PairingStepBinding pairingInclude;
    private final FrameLayout rootLayout;
    private final LoadingStepBinding loadingInclude;
    private final LoadingCompleteStepBinding loadingCompleteInclude;
    private final LoadingErrorStepBinding loadingErrorInclude;

    public OnboardingFlowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_VIEW_IDS));
    }

    private OnboardingFlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        dirtyFlags = -1L;
        pairingInclude = (PairingStepBinding) bindings[1];
        // Linking the child routes its rebind requests through this binding, so the child is
        // rebound as part of this binding's pass.
        setContainedBinding(pairingInclude);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        loadingInclude = (LoadingStepBinding) bindings[2];
        setContainedBinding(loadingInclude);
        loadingCompleteInclude = (LoadingCompleteStepBinding) bindings[3];
        setContainedBinding(loadingCompleteInclude);
        loadingErrorInclude = (LoadingErrorStepBinding) bindings[4];
        setContainedBinding(loadingErrorInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone passes every mask executeBindings tests, so replacing pending bits
            // loses nothing. The children are invalidated separately because their flags are their
            // own.
            dirtyFlags = 32L;
        }

        pairingInclude.invalidateAll();
        loadingInclude.invalidateAll();
        loadingCompleteInclude.invalidateAll();
        loadingErrorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // The check stops at the first binding with pending work: this binding first, then each
        // include in order.
        if (pairingInclude.hasPendingBindings()) {
            return true;
        } else if (loadingInclude.hasPendingBindings()) {
            return true;
        } else if (loadingCompleteInclude.hasPendingBindings()) {
            return true;
        } else {
            return loadingErrorInclude.hasPendingBindings();
        }
    }

    @Override
    public final void setViewModel(PairingOnboardingPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in masks 48, 49, 50, 52 and 56. A new presenter therefore re-reads all
            // four flags and is handed to every include.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // Marks the observable registered under localFieldId as dirty
    @Override
    public final boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPairingFlag(fieldId);
            case 1:
                return onChangeViewModelLoadingFlag(fieldId);
            case 2:
                return onChangeViewModelCompleteFlag(fieldId);
            case 3:
                return onChangeViewModelErrorFlag(fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit 1 and returns true. Other ids leave the flags unchanged; the three
     * handlers below follow the same rule for bits 2, 4 and 8.
     */
    private boolean onChangeViewModelPairingFlag(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLoadingFlag(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCompleteFlag(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelErrorFlag(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 8L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        boolean pairingFlagBoolean = false;
        boolean loadingFlagBoolean = false;
        boolean completeFlagBoolean = false;
        boolean errorFlagBoolean = false;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a flag change during this pass
            // marks bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PairingOnboardingPresenter viewModel = this.viewModel;
        if ((dirtyFlags & 63L) != 0L) {
            // Mask 49 is 32, 16 and 1: a full invalidate, a new presenter or a hasStarted change.
            // The pairing step receives the negation, so it gets true until hasStarted is true,
            // including when the presenter or its flag is null.
            if ((dirtyFlags & 49L) != 0L) {
                ObservableState<Boolean> pairingFlag = viewModel != null ? viewModel.hasStarted : null;
                updateRegistration(0, pairingFlag);
                pairingFlagBoolean = !safeUnbox(pairingFlag != null ? pairingFlag.get() : null);
            }
            if ((dirtyFlags & 50L) != 0L) {
                ObservableState<Boolean> loadingFlag = viewModel != null ? viewModel.isLoading : null;
                updateRegistration(1, loadingFlag);
                loadingFlagBoolean = safeUnbox(loadingFlag != null ? loadingFlag.get() : null);
            }
            if ((dirtyFlags & 52L) != 0L) {
                ObservableState<Boolean> completeFlag = viewModel != null ? viewModel.isComplete : null;
                updateRegistration(2, completeFlag);
                completeFlagBoolean = safeUnbox(completeFlag != null ? completeFlag.get() : null);
            }
            if ((dirtyFlags & 56L) != 0L) {
                ObservableState<Boolean> errorFlag = viewModel != null ? viewModel.isError : null;
                updateRegistration(3, errorFlag);
                errorFlagBoolean = safeUnbox(errorFlag != null ? errorFlag.get() : null);
            }
        }
        // Mask 48 matches only a full invalidate or a new presenter. A null presenter is passed on
        // to the children as null.
        if ((dirtyFlags & 48L) != 0L) {
            pairingInclude.setListener(viewModel);
            loadingInclude.setViewModel(viewModel);
            loadingCompleteInclude.setViewModel(viewModel);
            loadingErrorInclude.setListener(viewModel);
        }
        if ((dirtyFlags & 49L) != 0L) {
            pairingInclude.setValue(pairingFlagBoolean);
        }
        if ((dirtyFlags & 56L) != 0L) {
            // The error step follows the error flag and the loading step the loading flag, each
            // under its own mask.
            loadingErrorInclude.setValue(errorFlagBoolean);
        }
        if ((dirtyFlags & 52L) != 0L) {
            loadingCompleteInclude.setVisible(completeFlagBoolean);
        }
        if ((dirtyFlags & 50L) != 0L) {
            loadingInclude.setVisible(loadingFlagBoolean);
        }

        // The children run after their values are set above, so they render this pass's presenter
        // and flags rather than stale ones.
        executeBindingsOn(pairingInclude);
        executeBindingsOn(loadingInclude);
        executeBindingsOn(loadingCompleteInclude);
        executeBindingsOn(loadingErrorInclude);
    }
}
