/*
 * Base binding for a splash screen that exposes its container and logo views.
 */
package app.device;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashBaseBinding extends ViewDataBinding {
    public final FrameLayout splashContainer;

    public final ImageView splashLogo;

    protected SplashBaseBinding(Object bindingComponent, View root,
            FrameLayout splashContainer, ImageView splashLogo) {
        // Reserves zero observable slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        this.splashContainer = splashContainer;
        this.splashLogo = splashLogo;
    }
}
