/*
 * Holds the tone-match list and toolbar views and two model references for a subclass, which
 * implements both setters.
 */
package app.device;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToneMatchBindingBase extends ViewDataBinding {
    public final RecyclerView matchList;
    public final Toolbar toolbar;
    protected DeviceListViewModel2 selectionModel;
    /**
     * Set through setMatchViewModel.
     */
    protected ToneMatchSlotsViewModel matchViewModel;

    protected ToneMatchBindingBase(Object _bindingComponent, View _root, RecyclerView matchList,
        Toolbar toolbar) {
        // One observable slot, which the subclass uses for currentTitle.
        super(_bindingComponent, _root, 1);
        this.matchList = matchList;
        this.toolbar = toolbar;
    }

    public abstract void setSelectionModel(DeviceListViewModel2 selectionModel);

    public abstract void setMatchViewModel(ToneMatchSlotsViewModel matchViewModel);
}
