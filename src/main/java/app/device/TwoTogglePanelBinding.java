/*
 * Abstract binding base for the two-toggle consent panel, holding its nine views and the
 * ConsentState that both LicenseAgreementBinding and LicenseAgreementSw600dpBinding bind.
 */
package app.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTogglePanelBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout buttonLayout;
    /**
     * Nullable because LicenseAgreementBinding passes null; only the Sw600dp layout maps a logo.
     */
    @Nullable
    public final ImageView logoView;
    @NonNull
    public final ToggleButton primaryToggle;
    @NonNull
    public final TextView primaryLabel;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ToggleButton secondaryToggle;
    @NonNull
    public final TextView secondaryLabel;
    @NonNull
    public final TextView titleView;
    protected ConsentState toggleViewModel;
    protected TwoTogglePanelBinding(Object bindingComponent, View root, Button actionButton, LinearLayout buttonLayout, ImageView logoView, ToggleButton primaryToggle, TextView primaryLabel, TextView subtitleView, ToggleButton secondaryToggle, TextView secondaryLabel, TextView titleView) {
        // Three registration slots, matching consentGiven, termsChecked and privacyChecked in the
        // subclasses.
        super(bindingComponent, root, 3);
        this.actionButton = actionButton;
        this.buttonLayout = buttonLayout;
        this.logoView = logoView;
        this.primaryToggle = primaryToggle;
        this.primaryLabel = primaryLabel;
        this.subtitleView = subtitleView;
        this.secondaryToggle = secondaryToggle;
        this.secondaryLabel = secondaryLabel;
        this.titleView = titleView;
    }
    /**
     * Subclasses store the view model, set bit 8 in their dirty flags and request a rebind.
     */
    public abstract void setToggleViewModel(@Nullable ConsentState toggleViewModel);
}
