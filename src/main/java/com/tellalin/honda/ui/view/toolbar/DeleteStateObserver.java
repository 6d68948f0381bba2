/*
 * Property-change callback that unboxes the watched Boolean state and passes it to
 * EditToolbarView.onDeleteStateChanged, which recolours the delete menu item and enables or
 * disables it.
 */
package com.tellalin.honda.ui.view.toolbar;

import androidx.databinding.Observable;
import app.device.ObservableState;

public final class DeleteStateObserver extends Observable.OnPropertyChangedCallback {
  final ObservableState observable;
  final EditToolbarView toolbarView;

  public DeleteStateObserver(ObservableState observable, EditToolbarView toolbarView) {
    this.observable = observable;
    this.toolbarView = toolbarView;
  }

  @Override
  public final void onPropertyChanged(Observable registry, int propertyId) {
    // Reads the value from the stored observable rather than from the callback arguments; a null
    // value would throw on unboxing.
    boolean editing = ((Boolean)this.observable.get()).booleanValue();
    EditToolbarView.onDeleteStateChanged(toolbarView, editing);
  }

}
