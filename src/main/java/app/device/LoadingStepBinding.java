/*
 * Abstract base for the onboarding loading bindings. It stores three views located by the
 * subclass, plus the presenter and Boolean visibility that setViewModel and setVisible record
 * before a rebind. The 0 passed to the superclass means no observable slots.
 */
package app.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingStepBinding extends ViewDataBinding {

    public final ImageView backgroundImage;

    public final TextView loadingMessage;

    public final TextView messageText;


    protected PairingOnboardingPresenter viewModel;

    protected Boolean visibleFlag;

    protected LoadingStepBinding(Object obj, View root, ImageView backgroundImage, TextView loadingMessage, TextView messageText) {
        super(obj, root, 0);
        this.backgroundImage = backgroundImage;
        this.loadingMessage = loadingMessage;
        this.messageText = messageText;
    }

    public abstract void setViewModel(PairingOnboardingPresenter viewModel);

    public abstract void setVisible(Boolean visible);
}
