/*
 * Base for the ready-to-connect bindings. It keeps the layout's barriers, guidelines and text
 * views as public final fields, plus two view-model references, and leaves storing and binding the
 * models to subclasses such as ReadyToConnectBinding2 and ReadyToConnectSw600dpBinding.
 */
package app.device;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ReadyToConnectBinding extends ViewDataBinding {
    public final Barrier barrierTop;
    public final Barrier barrierBottom;
    public final TextView bulletText1;
    public final TextView bulletText22;
    public final TextView bulletText3;
    public final TextView instructionText;
    public final TextView bulletImage12;
    public final TextView bulletImage22;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final TextView secondaryTitle;
    /**
     * Drives the toolbar; the next field drives the bullet image and both device-name texts.
     */
    protected ToolbarViewModel uiState;
    protected ActiveDeviceNameViewModel readyViewModel;

    protected ReadyToConnectBinding(Object _bindingComponent, View _root, Barrier barrierTop,
        Barrier barrierBottom, TextView bulletText1, TextView bulletText22, TextView bulletText3,
        TextView instructionText, TextView bulletImage12, TextView bulletImage22,
        Guideline guidelineLeft,
        Guideline guidelineRight, TextView secondaryTitle) {
        // The 2 reserves two observable slots, which the subclasses fill with activeDeviceIndex
        // (slot 0) and activeDeviceName (slot 1).
        super(_bindingComponent, _root, 2);
        this.barrierTop = barrierTop;
        this.barrierBottom = barrierBottom;
        this.bulletText1 = bulletText1;
        this.bulletText22 = bulletText22;
        this.bulletText3 = bulletText3;
        this.instructionText = instructionText;
        this.bulletImage12 = bulletImage12;
        this.bulletImage22 = bulletImage22;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.secondaryTitle = secondaryTitle;
    }

    /**
     * Implementations store the model and set its dirty bit, so the toolbar is rebound on the next
     * pass.
     */
    public abstract void setUiState(ToolbarViewModel uiState);

    public abstract void setReadyViewModel(ActiveDeviceNameViewModel readyViewModel);
}
