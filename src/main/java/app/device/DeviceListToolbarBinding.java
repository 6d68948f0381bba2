/*
 * Abstract binding holder for a layout with a RecyclerView and a Toolbar. It exposes both views
 * and keeps protected fields for two view models, whose setters subclasses implement.
 */
package app.device;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeviceListToolbarBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    protected DeviceListViewModel2 deviceListViewModel;
    protected DemoModeViewModel demoModeViewModel;

    protected DeviceListToolbarBinding(Object bindingComponent, View root, RecyclerView recyclerView, Toolbar toolbar) {
        // The final argument reserves one observable slot for a subclass to register.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setDeviceListViewModel(DeviceListViewModel2 deviceListViewModel);

    public abstract void setDemoModeViewModel(DemoModeViewModel demoModeViewModel);
}
