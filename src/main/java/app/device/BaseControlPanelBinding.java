package app.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.KnobView;

/**
 * Control panel with a knob, power toggle, labels and guidelines. It binds a ChannelKnobController
 * and an enabled flag.
 */
public abstract class BaseControlPanelBinding extends ViewDataBinding {

    public final View overlayView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final Guideline topGuideline;

    public final KnobView knobView;

    public final View ringView;

    public final ToggleButton powerToggle;

    public final View glowView;

    public final TextView minLabel;

    public final TextView maxLabel;

    public final View indicatorView;

    public final Guideline bottomGuideline;

    public final Button actionButton;

    public final ImageView iconImage;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final View separatorView;

    public final TextView valueText;

    public final View footerView;

    public final TextView footerText;

    /**
     * Set only through the abstract setters. enabled is a Boolean, so it may be null as well as
     * true or false.
     */
    protected ChannelKnobController viewModel;

    protected Boolean enabled;

    /**
     * Views are assigned by position. Swapping two arguments of the same type still compiles but
     * binds the wrong view to a field.
     */
    protected BaseControlPanelBinding(Object bindingComponent, View root, View overlayView, TextView titleText, TextView subtitleText,
                                      Guideline topGuideline, KnobView knobView, View ringView, ToggleButton powerToggle, View glowView, TextView minLabel, TextView maxLabel,
                                      View indicatorView, Guideline bottomGuideline, Button actionButton, ImageView iconImage, Guideline startGuideline, Guideline endGuideline,
                                      View separatorView, TextView valueText, View footerView, TextView footerText) {
        // Seven observable slots are reserved for the implementing class to register.
        super(bindingComponent, root, 7);

        this.overlayView = overlayView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topGuideline = topGuideline;
        this.knobView = knobView;
        this.ringView = ringView;
        this.powerToggle = powerToggle;
        this.glowView = glowView;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.indicatorView = indicatorView;
        this.bottomGuideline = bottomGuideline;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.separatorView = separatorView;
        this.valueText = valueText;
        this.footerView = footerView;
        this.footerText = footerText;
    }

    public final ChannelKnobController getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(ChannelKnobController newValue);

    public abstract void setEnabled(Boolean newValue);
}
