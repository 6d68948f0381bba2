/*
 * Holds the views of a control panel with a knob, tone labels, guidelines and a tone-match button,
 * plus two bindable inputs: a ChannelKnobController and a tone-match flag. A concrete subclass
 * supplies every view through the constructor and implements both setters. Callers read views
 * directly from the public final fields and read the controller through getViewModel.
 */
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
 * Abstract, so a subclass must supply the views and implement setViewModel and setToneMatchActive
 * before the panel can be bound.
 */
public abstract class BaseControlPanelBinding extends ViewDataBinding {

    public final View overlayView;

    public final TextView bassView;

    public final TextView sliceTextView;

    public final Guideline topGuideline;

    public final KnobView knobView;

    public final View ringView;

    public final ToggleButton toggleButton;

    public final View glowView;

    public final TextView reverbView;

    public final TextView maxLabel;

    public final View reverbIndicator;

    public final Guideline bottomGuideline;

    public final Button toneMatchView;

    public final ImageView primaryChannelView;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final View separatorView;

    public final TextView trebleView;

    public final View footerView;

    public final TextView volumeView;

    /**
     * Set only through the abstract setters. toneMatchActive is a Boolean, so it may be null as well as
     * true or false.
     */
    protected ChannelKnobController viewModel;

    protected Boolean toneMatchActive;

    protected BaseControlPanelBinding(Object bindingComponent, View root, View overlayView, TextView bassView, TextView sliceTextView,
                                      Guideline topGuideline, KnobView knobView, View ringView, ToggleButton toggleButton, View glowView, TextView reverbView, TextView maxLabel,
                                      View reverbIndicator, Guideline bottomGuideline, Button toneMatchView, ImageView primaryChannelView, Guideline startGuideline, Guideline endGuideline,
                                      View separatorView, TextView trebleView, View footerView, TextView volumeView) {
        // The third argument tells the binding base class how many observable fields a subclass
        // may register through updateRegistration, so local field ids 0 to 6 are available here.
        super(bindingComponent, root, 7);

        // Each view argument is stored exactly as passed, with no null check, so a null argument
        // leaves a null public field.
        this.overlayView = overlayView;
        this.bassView = bassView;
        this.sliceTextView = sliceTextView;
        this.topGuideline = topGuideline;
        this.knobView = knobView;
        this.ringView = ringView;
        this.toggleButton = toggleButton;
        this.glowView = glowView;
        this.reverbView = reverbView;
        this.maxLabel = maxLabel;
        this.reverbIndicator = reverbIndicator;
        this.bottomGuideline = bottomGuideline;
        this.toneMatchView = toneMatchView;
        this.primaryChannelView = primaryChannelView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.separatorView = separatorView;
        this.trebleView = trebleView;
        this.footerView = footerView;
        this.volumeView = volumeView;
    }

    /**
     * Returns the viewModel field, which stays null until a subclass assigns it.
     */
    public final ChannelKnobController getViewModel() {
        return viewModel;
    }

    /**
     * getViewModel only reflects a new controller if the implementation assigns it to the
     * viewModel field.
     */
    public abstract void setViewModel(ChannelKnobController newValue);

    public abstract void setToneMatchActive(Boolean newValue);
}
