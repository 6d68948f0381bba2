/*
 * Abstract data-binding base for a preset list layout. It exposes the RecyclerView and Toolbar and
 * holds a HomeNavigator and a PresetListViewModel that subclasses store and bind.
 */
package app.device;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {

    protected HomeNavigator mPresetsModel;
    protected PresetListViewModel mToolbarModel;

    public final RecyclerView presetsList;
    public final Toolbar toolbar;

    protected RecyclerToolbarBinding(Object bindingComponent, View root, RecyclerView presetsList, Toolbar toolbar) {
        // Reserves one observable field slot, which subclasses fill with updateRegistration.
        super(bindingComponent, root, 1);

        this.presetsList = presetsList;
        this.toolbar = toolbar;
    }

    public abstract void setPresetsModel(HomeNavigator PresetsModel);
    public abstract void setToolbarModel(PresetListViewModel ViewModel);
}
