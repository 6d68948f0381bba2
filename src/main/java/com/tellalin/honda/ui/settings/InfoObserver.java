/*
 * Data-binding callback that TechnicalInfoView.setViewModels registers on technicalInfoState; on
 * each change it reads the new technical info and the view model's current infoSubject and hands
 * both to the view through TechnicalInfoView.notifyInfoChanged.
 */
package com.tellalin.honda.ui.settings;

import androidx.databinding.Observable;
import app.device.ObservableState;
import app.device.TechnicalInfo;
import app.device.ProductListViewModel;

/**
 * Refreshes the technical info view whenever the observed product info changes.
 */
public final class InfoObserver extends Observable.OnPropertyChangedCallback {
   final ObservableState productInfo;
   final TechnicalInfoView view;
   final ProductListViewModel mainViewModel;

   @Override
   public final void onPropertyChanged(Observable sender, int propertyId) {
      TechnicalInfo info = (TechnicalInfo) this.productInfo.get();
      // infoSubject is read at change time, so while it is null the view keeps its previous rows.
      TechnicalInfoView.notifyInfoChanged(this.view, this.mainViewModel.infoSubject.get(), info);
   }

   public InfoObserver(ObservableState productInfo, TechnicalInfoView view, ProductListViewModel mainViewModel) {
      super();
      this.productInfo = productInfo;
      this.view = view;
      this.mainViewModel = mainViewModel;
   }
}
