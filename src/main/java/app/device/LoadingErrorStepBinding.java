/*
 * Base binding for the loading-error step. It holds the six views that a concrete layout binding
 * finds, plus the presenter and the Boolean shown-state that subclasses read while binding.
 * Subclasses implement the two setters, and each one records its value, marks a dirty bit and
 * schedules a rebind.
 */
package app.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingErrorStepBinding extends ViewDataBinding {

    protected PairingOnboardingPresenter listener;
    public final Button loadingErrorButtonFirst;
    public final ImageView loadingErrorBackgroundImage;
    public final ImageView loadingErrorIcon;
    public final TextView loadingErrorMessage;
    public final Button loadingErrorButtonSecond;
    public final TextView loadingErrorTitle;
    protected Boolean value;

    protected LoadingErrorStepBinding(Object binding, View root, Button loadingErrorButtonFirst,
                                      ImageView loadingErrorBackgroundImage, ImageView loadingErrorIcon,
                                      TextView loadingErrorMessage, Button loadingErrorButtonSecond,
                                      TextView loadingErrorTitle) {
        // The 0 is the count of observable local fields. No field changes are tracked, which is
        // why each subclass returns false from onFieldChange.
        super(binding, root, 0);
        this.loadingErrorButtonFirst = loadingErrorButtonFirst;
        this.loadingErrorBackgroundImage = loadingErrorBackgroundImage;
        this.loadingErrorIcon = loadingErrorIcon;
        this.loadingErrorMessage = loadingErrorMessage;
        this.loadingErrorButtonSecond = loadingErrorButtonSecond;
        this.loadingErrorTitle = loadingErrorTitle;
    }

    public abstract void setListener(PairingOnboardingPresenter listener);
    public abstract void setValue(Boolean visible);
}
