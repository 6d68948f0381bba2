/*
 * Data-binding callback that, on each change of the observed state, reads the state's current list
 * and pushes it into the given activity's adapter through ToneMatchActivity.forwardList.
 */
package com.tellalin.honda.tonematch;

import androidx.databinding.Observable;
import java.util.List;

import app.device.ObservableState;

/**
 * Refreshes the activity's list whenever the observed items change.
 */
public final class ListObserver extends Observable.OnPropertyChangedCallback {
   final ObservableState items;
   final ToneMatchActivity activity;

   @Override
   public final void onPropertyChanged(Observable sender, int propertyId) {
      // The list is read from the stored state each time; the sender argument is not used.
      List list = (List) this.items.get();
      ToneMatchActivity.forwardList(this.activity, list);
   }

   public ListObserver(ObservableState items, ToneMatchActivity activity) {
      super();
      this.items = items;
      this.activity = activity;
   }
}
