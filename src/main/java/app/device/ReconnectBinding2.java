/*
 * Abstract base for the reconnect screen binding. It keeps the eight views the subclass locates,
 * including the two margin guidelines and the primary and secondary buttons. It also holds the
 * BondViewModel that setViewModel stores and that the subclass reads when a button is tapped.
 */
package app.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ReconnectBinding2 extends ViewDataBinding {

    public final LinearLayout buttonsLayout;

    public final TextView descriptionText;

    public final TextView pageTitle;

    public final Button reconnectButton;

    public final Guideline leftMarginGuideline;

    public final Guideline rightMarginGuideline;

    public final TextView secondaryButton;

    public final TextView warningText;


    protected BondViewModel viewModel;

    protected ReconnectBinding2(Object obj, View root, LinearLayout buttonsLayout, TextView descriptionText, TextView pageTitle, Button reconnectButton, Guideline leftMarginGuideline, Guideline rightMarginGuideline, TextView secondaryButton, TextView warningText) {
        // The 0 means no observable slots, so the view model's state never triggers rebinding by
        // itself.
        super(obj, root, 0);
        this.buttonsLayout = buttonsLayout;
        this.descriptionText = descriptionText;
        this.pageTitle = pageTitle;
        this.reconnectButton = reconnectButton;
        this.leftMarginGuideline = leftMarginGuideline;
        this.rightMarginGuideline = rightMarginGuideline;
        this.secondaryButton = secondaryButton;
        this.warningText = warningText;
    }

    public abstract void setViewModel(BondViewModel viewModel);
}
