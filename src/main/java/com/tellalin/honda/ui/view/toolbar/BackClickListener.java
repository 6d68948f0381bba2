/*
 * Click listener that reads the view model's current navigation icon and hands it back to the
 * model's onNavigationIconChanged, so a navigation tap reports which icon was showing.
 */
package com.tellalin.honda.ui.view.toolbar;

import android.view.View;

import app.device.TitleViewModel;

final class BackClickListener implements View.OnClickListener {
    final TitleViewModel viewModel;

    BackClickListener(TitleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View it) {
        TitleViewModel target = viewModel;
        target.onNavigationIconChanged(target.navigationIcon.get());
    }
}
