/*
 * Property-change callback that unboxes the watched Boolean and passes it to
 * EditToolbarView.setEditVisible, so the edit menu item is shown while the value is true and
 * hidden while it is false.
 */
package com.tellalin.honda.ui.view.toolbar;

import androidx.databinding.Observable;
import app.device.ObservableState;

public final class EditVisibilityObserver extends Observable.OnPropertyChangedCallback {
    final ObservableState observable;
    final EditToolbarView toolbarView;

    public EditVisibilityObserver(ObservableState observable, EditToolbarView toolbarView) {
        this.observable = observable;
        this.toolbarView = toolbarView;
    }

    @Override
    public final void onPropertyChanged(Observable registry, int propertyId) {
        boolean visible = ((Boolean)this.observable.get()).booleanValue();
        EditToolbarView.setEditVisible(toolbarView, visible);
    }
}
