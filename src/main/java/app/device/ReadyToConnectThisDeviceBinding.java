/*
 * Declares the view references and the two bindable inputs used by its concrete bindings: a
 * ToolbarViewModel kept in state and an ActiveDeviceNameViewModel kept in viewModel. Subclasses
 * hand every view to the constructor once and implement both setters, which write these protected
 * fields and trigger rebinding.
 */
package app.device;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Subclasses own the dirty flags and executeBindings; this type holds only references and the
 * setter contract.
 */
public abstract class ReadyToConnectThisDeviceBinding extends ViewDataBinding {
    public final Barrier bulletBarrier1;
    public final Barrier bulletBarrier2;
    public final Barrier bulletBarrier3;
    public final Barrier bulletBarrier4;
    public final TextView bulletImage1;
    public final TextView bulletImage2;
    public final TextView bulletImage3;
    public final TextView bulletImage4;
    public final TextView bulletImage5;
    public final TextView bulletText1;
    public final TextView bulletText2;
    public final TextView bulletText3;
    public final TextView bulletText4;
    public final TextView bulletText5;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final TextView instructionText;
    /**
     * Protected so subclass setters assign it directly and their executeBindings read it;
     * setReadyViewModel fills it.
     */
    protected ActiveDeviceNameViewModel viewModel;
    protected ToolbarViewModel state;

    /**
     * Only stores references; a subclass must pass each view in this exact parameter order.
     */
    protected ReadyToConnectThisDeviceBinding(final Object bindingComponent, final View view, final Barrier bulletBarrier1, final Barrier bulletBarrier2, final Barrier bulletBarrier3, final Barrier bulletBarrier4, final TextView bulletImage1, final TextView bulletImage2, final TextView bulletImage3, final TextView bulletImage4, final TextView bulletImage5, final TextView bulletText1, final TextView bulletText2, final TextView bulletText3, final TextView bulletText4, final TextView bulletText5, final Guideline guidelineLeft, final Guideline guidelineRight, final TextView instructionText) {
        // 2 is the number of local observable slots, ids 0 and 1, that subclasses pass to
        // updateRegistration and handle in onFieldChange.
        super(bindingComponent, view, 2);
        this.bulletBarrier1 = bulletBarrier1;
        this.bulletBarrier2 = bulletBarrier2;
        this.bulletBarrier3 = bulletBarrier3;
        this.bulletBarrier4 = bulletBarrier4;
        this.bulletImage1 = bulletImage1;
        this.bulletImage2 = bulletImage2;
        this.bulletImage3 = bulletImage3;
        this.bulletImage4 = bulletImage4;
        this.bulletImage5 = bulletImage5;
        this.bulletText1 = bulletText1;
        this.bulletText2 = bulletText2;
        this.bulletText3 = bulletText3;
        this.bulletText4 = bulletText4;
        this.bulletText5 = bulletText5;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.instructionText = instructionText;
    }

    /**
     * Fills state; implementations mark the toolbar dirty and request a rebind.
     */
    public abstract void setUiState(final ToolbarViewModel state);

    public abstract void setReadyViewModel(final ActiveDeviceNameViewModel viewModel);
}
