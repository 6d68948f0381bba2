/*
 * Abstract data-binding base for a layout with a RecyclerView and a ToolbarView. It exposes both
 * views as public finals and holds the adapter and toolbar model that subclasses store through the
 * two abstract setters and apply when they bind.
 */
package app.device;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ItemAdapter;

import com.tellalin.honda.ui.view.toolbar.ToolbarView;

public abstract class ListToolbarBinding extends ViewDataBinding {

    protected ItemAdapter mListAdapter;
    protected ToolbarViewModel mToolbarModel;

    public final RecyclerView recyclerView;
    public final ToolbarView toolbar;

    protected ListToolbarBinding(Object bindingComponent, View root, RecyclerView recyclerView, ToolbarView toolbar) {
        // The third argument is the number of observable field slots; 0 reserves none.
        super(bindingComponent, root, 0);

        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setToolbarModel(ToolbarViewModel ViewModel);
    public abstract void setListAdapter(ItemAdapter ListAdapter);
}
