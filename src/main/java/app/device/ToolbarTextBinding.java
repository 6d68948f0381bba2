/*
 * Abstract binding base for a screen with a toolbar and a description text, bound to a
 * SceneViewModel; HowtoUpdateFwBinding implements it.
 */
package app.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.toolbar.ToolbarView;

public abstract class ToolbarTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ToolbarView toolbar;
    protected SceneViewModel updateViewModel;
    protected ToolbarTextBinding(Object bindingComponent, View root, TextView descriptionText, ToolbarView toolbar) {
        // One registration slot, which HowtoUpdateFwBinding uses for needsOverlay.
        super(bindingComponent, root, 1);
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
    }
    public abstract void setUpdateViewModel(@Nullable SceneViewModel updateViewModel);

}
