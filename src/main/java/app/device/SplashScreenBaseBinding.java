/*
 * Abstract binding base for a layout whose only bound view is a SplashScreenView, exposed as a
 * public final field.
 */
package app.device;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.SplashScreenView;

public abstract class SplashScreenBaseBinding extends ViewDataBinding {
    public final SplashScreenView splashScreen;

    protected SplashScreenBaseBinding(Object bindingComponent, View root, SplashScreenView splashScreen) {
        // Reserves no observable field slots.
        super(bindingComponent, root, 0);

        this.splashScreen = splashScreen;
    }
}
