/*
 * Lets the user name a device, either during first setup or later, depending on a boolean intent
 * extra that Companion.createIntent writes and onCreate reads. The extra chooses which scoped
 * injector component fills the naming and toolbar presenters. The naming view model is bound to
 * the layout and the toolbar view model to the toolbar, with a menu only when the toolbar asks for
 * an empty navigation icon. Back presses and saved state are passed on to the naming presenter
 * after the inherited handling.
 */
package com.tellalin.honda.onboarding;

import androidx.databinding.DataBindingUtil;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.tellalin.pro.mix.R;

import java.util.HashMap;

import app.device.ActiveDeviceActivity;
import app.device.BaseBluetoothActivity;

import app.device.DaggerInjector;
import app.device.NamingCompletionPresenter;
import app.device.NavigationEvents;
import app.device.ProductNameToolbarViewModel;
import app.device.ProductNamingBindingBase;
import app.device.ProductNamingPresenter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Activity presenting the functionality to name devices.
 *
 * @see BaseBluetoothActivity
 * @see ProductNamingActivity.Companion
 * @see NamingCompletionPresenter
 * @see ProductNamingPresenter
 */
public final class ProductNamingActivity extends ActiveDeviceActivity {
    public static final Companion companion = new Companion((byte) 0);
    private ProductNamingBindingBase binding;
    public ProductNamingPresenter coordinator;
    private HashMap viewCache;
    public NamingCompletionPresenter toolbarCoordinator;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its argument and only delegates to the private constructor, creating the static
         * companion instance.
         */
        public Companion(byte b) {
            this();
        }

        /**
         * Create an intent to launch the {@link ProductNamingActivity}.
         *
         * @param activityContext A Context from which the Activity intent should launch.
         *                        Typically, the caller's Context.
         * @param inSetup {@code boolean} flag to indicate if the Activity is presented as a part of the initial device setup.
         * @see ProductNamingActivity
         * @return {@link Intent} to launch the activity.
         */
        public static Intent createIntent(Activity activityContext, boolean inSetup) {
            // Throws at once if the activity is null.
            Intrinsics.checkParameterIsNotNull(activityContext, "activityContext");
            Intent intent = new Intent((Context) activityContext, ProductNamingActivity.class);
            // This key must match the one read in onCreate; because the reader defaults to false,
            // a mismatch makes the screen behave as outside setup.
            intent.putExtra("KEY_IN_SETUP", inSetup);
            return intent;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The extra is read and injection done before super.onCreate, so the injected fields are
        // already set while the base class's onCreate runs; a missing extra counts as false.
        boolean booleanExtra = getIntent().getBooleanExtra("KEY_IN_SETUP", false);
        DaggerInjector.INSTANCE.getScopedActivityComponent(this, booleanExtra).inject(this);
        super.onCreate(bundle);
        setSupportActionBar((Toolbar) findViewById(R.id.product_naming_toolbar));
        ViewDataBinding setContentView = DataBindingUtil.setContentView((Activity) this, R.layout.activity_product_naming);
        Intrinsics.checkExpressionValueIsNotNull(setContentView, "DataBindingUtil.setConte\u2026_product_naming\n        )");
        this.binding = (ProductNamingBindingBase) setContentView;
        String str = "binding";
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
        }
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // The check above guarantees both fields are non-null from here on.
        ProductNamingBindingBase productNamingBindingBase = this.binding;
        ProductNamingPresenter productNamingPresenter = this.coordinator;
        productNamingBindingBase.setViewModel(productNamingPresenter.viewModel);
        if (this.toolbarCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
        }
        ProductNameToolbarViewModel productNameToolbarViewModel = toolbarCoordinator.viewModel;
        // When useEmptyNavigationIcon is true, the toolbar gets the product naming menu resource;
        // otherwise it gets null and no menu is passed.
        Integer valueOf2 = productNameToolbarViewModel.useEmptyNavigationIcon ? Integer.valueOf(R.menu.menu_product_naming) : null;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
        }
        this.binding.toolbar.bindViewModel((NavigationEvents) productNameToolbarViewModel, valueOf2);
    }

    @Override
    public final void onBackPressed() {
        // The inherited back handling runs before the naming presenter's navigator is notified.
        super.onBackPressed();
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        this.coordinator.navigator.onBackPressed();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        // The platform saves its state first, then the view model adds its own state to the same
        // bundle; onRestoreInstanceState reads it back in the same order.
        super.onSaveInstanceState(bundle);
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        this.coordinator.viewModel.onSaveInstanceState(bundle);
    }

    @Override
    protected final void onRestoreInstanceState(Bundle bundle) {
        // The restore mirrors the save: the platform restores first, then the view model reads its
        // state from the bundle.
        super.onRestoreInstanceState(bundle);
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        this.coordinator.viewModel.onRestoreInstanceState(bundle);
    }

    @Override
    public final View findViewCached(int i) {
        // The map is created on first use. A miss stores findViewById's result, including null,
        // and a stored null reads back as a miss, so absent ids are searched again on each call.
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

    @Override
    public final boolean useSlideAnimation() {
        return false;
    }
}
