/*
 * Property-change callback that unboxes the watched Boolean and passes it to
 * EditToolbarView.setEditModeVisibility. While the value is true the delete item is shown and the
 * edit item hidden, and while false the reverse holds.
 */
package com.tellalin.honda.ui.view.toolbar;

import androidx.databinding.Observable;
import app.device.ObservableState;

public final class EditModeObserver extends Observable.OnPropertyChangedCallback {
  final ObservableState observable;
  final EditToolbarView toolbarView;

  public EditModeObserver(ObservableState observable, EditToolbarView toolbarView) {
    this.observable = observable;
    this.toolbarView = toolbarView;
  }

  @Override
  public final void onPropertyChanged(Observable registry, int propertyId) {
    boolean editing = ((Boolean)this.observable.get()).booleanValue();
    EditToolbarView.setEditModeVisibility(toolbarView, editing);
  }
}
