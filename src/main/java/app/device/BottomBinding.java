/*
 * Holds the title, description and button container of the bottom sheet layout as fields for the
 * views to fill. The superclass gets a local field count of zero, so no observable fields are
 * tracked.
 */
package app.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** The views of view_two_button_bottom, the bottom sheet of Two/ThreeButtonBottomView. */
public abstract class BottomBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView descriptionText;
    public final LinearLayout buttonContainer;

    protected BottomBinding(Object bindingComponent, View root, TextView titleText,
            TextView descriptionText, LinearLayout buttonContainer) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.buttonContainer = buttonContainer;
    }
}
