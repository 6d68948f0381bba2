/*
 * Base binding for the pairing step. It holds the four views a concrete layout finds, plus the
 * presenter and Boolean shown-state that its subclasses read during binding; subclasses implement
 * both setters.
 */
package app.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PairingStepBinding extends ViewDataBinding {

    protected PairingOnboardingPresenter listener;
    public final ImageView pairingBackgroundImage;
    public final Button pairingButton;
    public final TextView pairingInstructions;
    public final TextView pairingTitle;
    protected Boolean value;

    protected PairingStepBinding(Object binding, View root, ImageView pairingBackgroundImage,
                                 Button pairingButton, TextView pairingInstructions, TextView pairingTitle) {
        // Zero observable local fields are declared, so no field changes are tracked and
        // subclasses return false from onFieldChange.
        super(binding, root, 0);
        this.pairingBackgroundImage = pairingBackgroundImage;
        this.pairingButton = pairingButton;
        this.pairingInstructions = pairingInstructions;
        this.pairingTitle = pairingTitle;
    }

    public abstract void setListener(PairingOnboardingPresenter listener);
    public abstract void setValue(Boolean visible);
}
