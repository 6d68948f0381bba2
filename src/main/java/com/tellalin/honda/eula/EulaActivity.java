/*
 * Displays the licence text under a close-icon toolbar. It configures the injected toolbar
 * coordinator's view model before binding, and like ControlPanelActivity it changes the status bar
 * colour only while in the foreground.
 */
package com.tellalin.honda.eula;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tellalin.pro.mix.R;

import java.util.HashMap;

import javax.inject.Inject;

import app.device.AppSettingsCoordinator;
import app.device.BaseBluetoothActivity;
import app.device.DaggerInjector;
import app.device.EulaBinding;
import app.device.ToolbarCoordinator2;
import app.device.ToolbarNavigationIcon;
import app.device.ToolbarViewModel;

/**
 * Shows the licence agreement text, opened from the app settings; the close icon finishes it.
 */
public final class EulaActivity extends BaseBluetoothActivity {
    @Inject
    public AppSettingsCoordinator coordinator;
    @Inject
    public ToolbarCoordinator2 toolbarCoordinator;
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before toolbarCoordinator is read below, or that field is still null.
        DaggerInjector.getActivityComponent(this).inject(this);
        EulaBinding binding = (EulaBinding) DataBindingUtil.setContentView((Activity) this, R.layout.activity_eula);

        // The title and close icon are set on the view model before the binding reads it, so the
        // first layout already shows them.
        ToolbarViewModel toolbarViewModel = this.toolbarCoordinator.viewModel2;
        toolbarViewModel.setTitle(getString(R.string.app_settings_license_agreement_item));
        toolbarViewModel.setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_CLOSE);
        binding.setViewModel(toolbarViewModel);
        binding.eulaText.setText(R.string.eula_text);
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyStatusBarColor(R.color.gray_darken_60);
    }

    @Override
    public final void onPause() {
        super.onPause();
        applyStatusBarColor(R.color.bose_black);
    }

    @Override
    public final View findViewCached(int id) {
        // The view cache is created on first use and keyed by id, and findViewById runs only on a
        // miss. A null result is stored too, but get returns null for it, so a missing id is
        // searched again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
