/*
 * Binds a consent panel with two toggles and three clickable views to a ConsentState. The primary
 * toggle mirrors privacyChecked and the secondary toggle mirrors termsChecked in both directions:
 * executeBindings pushes field values onto the toggles, and the inverse listeners write user
 * changes back into the fields. consentGiven enables or disables the action button. Field changes
 * and setToggleViewModel set bits in dirtyFlags (1 consentGiven, 2 termsChecked, 4 privacyChecked,
 * 8 view model, 16 full rebind) that executeBindings consumes, and clicks reach onIndexClicked by
 * index.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.tellalin.bmap.R;

public final class LicenseAgreementBinding extends TwoTogglePanelBinding implements IndexClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener primaryLabelClickListener;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener secondaryLabelClickListener;
    private long dirtyFlags = -1;
    // Writes the primary toggle's state back to the view model
    private InverseBindingListener primaryToggleListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean primaryToggleChecked = LicenseAgreementBinding.this.primaryToggle.isChecked();
            ConsentState viewModel = LicenseAgreementBinding.this.toggleViewModel;
            ObservableField<Boolean> viewModelPrivacyChecked = null;
            if ((viewModel != null)) {
                viewModelPrivacyChecked = viewModel.privacyChecked;
            }
            if ((viewModel != null)) {
                if ((viewModelPrivacyChecked != null)) {
                    viewModelPrivacyChecked.set(primaryToggleChecked);
                }
            }
        }
    };
    // Writes the secondary toggle's state back to the view model
    private InverseBindingListener secondaryToggleListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean secondaryToggleChecked = LicenseAgreementBinding.this.secondaryToggle.isChecked();
            ConsentState viewModel = LicenseAgreementBinding.this.toggleViewModel;
            ObservableField<Boolean> viewModelTermsChecked = null;
            if ((viewModel != null)) {
                viewModelTermsChecked = viewModel.termsChecked;
            }
            if ((viewModel != null)) {
                if ((viewModelTermsChecked != null)) {
                    viewModelTermsChecked.set(secondaryToggleChecked);
                }
            }
        }
    };


    static {
        // Slots 6 to 8 of the nine-slot array are found by id. No logo is mapped, so the
        // superclass receives null for logoView.
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(com.tellalin.pro.mix.R.id.subtitle, 7);
        sViewsWithIds.put(com.tellalin.pro.mix.R.id.buttonLayout, 8);
    }
    private LicenseAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[5], (LinearLayout) bindings[8], null, (ToggleButton) bindings[4], (TextView) bindings[2], (TextView) bindings[7], (ToggleButton) bindings[3], (TextView) bindings[1], (TextView) bindings[6]);
        actionButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        primaryToggle.setTag(null);
        primaryLabel.setTag(null);
        secondaryToggle.setTag(null);
        secondaryLabel.setTag(null);
        setRootTag(root);
        // Indices select the onIndexClicked case: 3 runs acceptPolicy for the action button, 2
        // runs resetPolicy for the primary label and 1 runs declinePolicy for the secondary label.
        actionClickListener = new IndexClickListener(this, 3);
        primaryLabelClickListener = new IndexClickListener(this, 2);
        secondaryLabelClickListener = new IndexClickListener(this, 1);
        invalidateAll();
    }
    public LicenseAgreementBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask in executeBindings, so it rebinds all values and attaches
            // the listeners.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void setToggleViewModel(@Nullable ConsentState toggleViewModel) {
        this.toggleViewModel = toggleViewModel;
        synchronized (this) {
            // Bit 8 rereads and re-registers all three fields of the new view model.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.toggleViewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 is consentGiven, 1 termsChecked and 2
        // privacyChecked. Each sets the matching bit 1, 2 or 4, but only when fieldId is 0.
        switch (localFieldId) {
            case 0:
                return onFieldZeroChanged(fieldId);
            case 1:
                return onFieldOneChanged(fieldId);
            case 2:
                return onFieldTwoChanged(fieldId);
            default:
                return false;
        }
    }
    private boolean onFieldZeroChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }
    private boolean onFieldOneChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }
    private boolean onFieldTwoChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock, so changes made while binding, including those
            // from the inverse listeners, cause a further pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConsentState toggleViewModel = this.toggleViewModel;
        Boolean consentGiven = null;
        boolean termsChecked = false;
        boolean privacyChecked = false;
        // Each mask pairs a field's own bit with 8 and 16: 0x19 for consentGiven, 0x1a for
        // termsChecked and 0x1c for privacyChecked. Example: ticking the secondary toggle sets
        // termsChecked, flags become 2, and only the termsChecked read and the secondaryToggle
        // update run.
        if ((0x1fL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<Boolean> toggleViewModelConsentGiven = (toggleViewModel != null) ? toggleViewModel.consentGiven : null;
                updateRegistration(0, toggleViewModelConsentGiven);

                if (toggleViewModelConsentGiven != null) {
                    // consentGiven stays a nullable Boolean and is passed unchanged to
                    // setButtonEnabled. The toggle values are unboxed instead, with null read as
                    // false.
                    consentGiven = toggleViewModelConsentGiven.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Boolean> toggleViewModelTermsChecked = (toggleViewModel != null) ? toggleViewModel.termsChecked : null;
                updateRegistration(1, toggleViewModelTermsChecked);

                termsChecked = safeUnbox((toggleViewModelTermsChecked != null) ? toggleViewModelTermsChecked.get() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Boolean> toggleViewModelPrivacyChecked = (toggleViewModel != null) ? toggleViewModel.privacyChecked : null;
                updateRegistration(2, toggleViewModelPrivacyChecked);

                privacyChecked = safeUnbox((toggleViewModelPrivacyChecked != null) ? toggleViewModelPrivacyChecked.get() : null);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listeners are fixed objects, so they are attached only on a full rebind.
            this.actionButton.setOnClickListener(actionClickListener);
            // The null argument installs no checked-change listener; only the inverse listener is
            // set.
            CompoundButtonBindingAdapter.setListeners(this.primaryToggle, null, primaryToggleListener);

            this.primaryLabel.setOnClickListener(primaryLabelClickListener);
            CompoundButtonBindingAdapter.setListeners(this.secondaryToggle, null, secondaryToggleListener);

            this.secondaryLabel.setOnClickListener(secondaryLabelClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ToneMatchViewsKt.setButtonEnabled(this.actionButton, consentGiven);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // setChecked leaves the toggle alone when it already shows the value, so the
            // write-back from the inverse listener does not repeat.
            CompoundButtonBindingAdapter.setChecked(this.primaryToggle, privacyChecked);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondaryToggle, termsChecked);
        }
    }

    @Override
    public final void onIndexClicked(final int index) {
        switch(index) {

            case 1:
                // Each case does nothing while no view model is set.
                ConsentState toggleViewModel = this.toggleViewModel;
                if ((toggleViewModel != null)) {
                    toggleViewModel.declinePolicy();
                }
                break;
            case 2:
                ConsentState toggleViewModel1 = this.toggleViewModel;
                if ((toggleViewModel1 != null)) {
                    toggleViewModel1.resetPolicy();
                }
                break;
            case 3:
                ConsentState toggleViewModel2 = this.toggleViewModel;
                if ((toggleViewModel2 != null)) {
                    toggleViewModel2.acceptPolicy();
                }
                break;
        }
    }
}
