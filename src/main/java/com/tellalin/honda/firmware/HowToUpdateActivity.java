/*
 * Shows static help on updating device firmware. After injection it sets the toolbar title and
 * up-arrow icon on the toolbar coordinator's view model and binds the toolbar without a menu. It
 * then renders an HTML help string into a text view and binds the scene coordinator's view model
 * to the layout. While the screen is in the foreground the status bar is dark gray; on pause it is
 * switched back to black.
 */
package com.tellalin.honda.firmware;

import androidx.databinding.DataBindingUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.tellalin.pro.mix.R;

import java.util.HashMap;

import app.device.BaseBluetoothActivity;

import app.device.DaggerInjector;
import android.text.Html;
import app.device.NavigationEvents;
import app.device.ProductSettingsCoordinator;
import app.device.ResourceIds;
import app.device.SceneCoordinator;
import app.device.ToolbarNavigationIcon;
import app.device.ToolbarTextBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Activity for displaying information about how to update the device's firmware.
 *
 * @see SceneCoordinator
 * @see ProductSettingsCoordinator
 */
public final class HowToUpdateActivity extends BaseBluetoothActivity {

    private HashMap viewCache;
    public ProductSettingsCoordinator toolbarCoordinator;
    public SceneCoordinator coordinator;

    @Override
    @SuppressLint({"CheckResult"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection fills both coordinator fields; the checks below throw if either is still null
        // when it is read.
        DaggerInjector.INSTANCE.getActivityComponent(this).inject(this);
        ViewDataBinding setContentView = DataBindingUtil.setContentView((Activity) this, R.layout.activity_howto_update_fw);
        Intrinsics.checkExpressionValueIsNotNull(setContentView, "DataBindingUtil.setConte\u2026howto_update_fw\n        )");
        // The cast assumes the generated binding for this layout is a ToolbarTextBinding; any
        // other type fails with a ClassCastException.
        ToolbarTextBinding toolbarTextBinding = (ToolbarTextBinding) setContentView;
        ToolbarView toolbarView = toolbarTextBinding.toolbar;
        if (this.toolbarCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
        }
        NavigationEvents navigationEvents = toolbarCoordinator.viewModel;
        navigationEvents.title.set(getString(R.string.app_settings_how_to_firmware_item));
        navigationEvents.navigationIcon.set(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_UP_ARROW);
        ToolbarView.bindViewModelWithoutMenu(toolbarView, navigationEvents);
        // The lookup goes through findViewCached, so the view lands in the cache map; if the view
        // is missing, the not-null check throws.
        TextView textView = (TextView) findViewCached(ResourceIds.ViewIds.howto_update_firmware);
        Intrinsics.checkExpressionValueIsNotNull(textView, "howto_update_firmware");
        // Html.fromHtml turns the markup in the resource string into styled text, so tags show as
        // formatting rather than as literal characters.
        textView.setText((CharSequence) Html.fromHtml(getString(R.string.firmware_update_help)));
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        toolbarTextBinding.setUpdateViewModel(this.coordinator.viewModel);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume and onPause work as a pair: each return to the foreground applies gray again,
        // and each pause restores black.
        applyStatusBarColor(R.color.gray_darken_60);
    }

    @Override
    public final void onPause() {
        super.onPause();
        applyStatusBarColor(R.color.bose_black);
    }

    @Override
    public final View findViewCached(int i) {
        // Same lazy per-id cache as the other activities. A null result is stored but reads back
        // as a miss, so absent ids are searched again on each call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
