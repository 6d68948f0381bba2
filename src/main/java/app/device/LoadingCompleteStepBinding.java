/*
 * Abstract base for a loading-step binding. It keeps the background image, loading message and
 * message text views, together with the presenter and visibility flag that a subclass binds. The 0
 * passed up means no observable fields are registered.
 */
package app.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingCompleteStepBinding extends ViewDataBinding {

    public final ImageView backgroundImage;

    public final TextView loadingMessage;

    public final TextView messageText;


    protected PairingOnboardingPresenter viewModel;

    protected Boolean visibleFlag;

    protected LoadingCompleteStepBinding(Object obj, View root, ImageView backgroundImage, TextView loadingMessage, TextView messageText) {
        super(obj, root, 0);
        this.backgroundImage = backgroundImage;
        this.loadingMessage = loadingMessage;
        this.messageText = messageText;
    }

    public abstract void setViewModel(PairingOnboardingPresenter viewModel);

    public abstract void setVisible(Boolean visible);
}
