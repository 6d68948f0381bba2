/*
 * Builds the factory reset screen: after injection it binds the reset presenter's view model and
 * the toolbar view model to the layout, fills the title and subtitle, hooks a snackbar notice to
 * the busy state and registers the button bar as a bottom sheet. A static demo flag set through
 * setDemoMode is passed to the injector and copied into the view model's isBusy field. When that
 * flag is true, both texts are formatted at once with a fixed speaker name instead of being filled
 * from the devices stream. Back presses go to the inherited handling first, then to the
 * presenter's navigator.
 */
package com.tellalin.honda.factoryreset;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import io.reactivex.functions.Consumer;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.TwoButtonBottomView;
import com.tellalin.pro.mix.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Arrays;
import java.util.HashMap;

import app.device.ActiveDeviceActivity;

import app.device.BottomSheetDimmer;

import app.device.DaggerInjector;
import app.device.FactoryResetPresenter;
import app.device.FinishPresenter;

import app.device.ObservableState;
import app.device.SubtitleConsumer;
import app.device.TitleConsumer;
import app.device.ToolbarNavigationIcon;
import app.device.ToolbarViewModel;
import app.device.TwoButtonBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Activity presenting the ability to factory reset a device.
 *
 * @see FactoryResetPresenter
 * @see FinishPresenter
 */
public final class FactoryResetActivity extends ActiveDeviceActivity {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Process-wide flag read only in onCreate, so a change affects activities created afterwards,
     * not one already on screen.
     */
    private static boolean demoMode2 = false;
    /**
     * Filled by injection in onCreate; each access below first throws an uninitialized-property
     * exception if it is still null.
     */
    public FactoryResetPresenter coordinator;
    public FinishPresenter toolbarCoordinator;
    private TwoButtonBinding binding;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its argument and only delegates to the private constructor, building the single
         * static companion instance.
         */
        public Companion(byte b) {
            this();
        }
    }

    public static final void setDemoMode(boolean z) {
        demoMode2 = z;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection must come before the binding steps, which read coordinator and
        // toolbarCoordinator straight away.
        DaggerInjector.INSTANCE.createActivityComponent(this, demoMode2).inject(this);
        ViewDataBinding setContentView = DataBindingUtil.setContentView((Activity) this, R.layout.activity_factory_reset);
        Intrinsics.checkExpressionValueIsNotNull(setContentView, "DataBindingUtil.setConte\u2026t.activity_factory_reset)");
        this.binding = (TwoButtonBinding) setContentView;
        String str = "binding";
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
        }
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        this.binding.setScreenViewModel(this.coordinator.viewModel);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
        }
        if (this.toolbarCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
        }
        ToolbarViewModel toolbarViewModel = this.toolbarCoordinator.viewModel;
        // The up-arrow icon is set on the toolbar view model before the model is handed to the
        // binding.
        toolbarViewModel.setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_UP_ARROW);
        this.binding.setViewModel(toolbarViewModel);
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // Both text branches below test this field, so it has to be assigned before them.
        this.coordinator.viewModel.isBusy = demoMode2;
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        String string = getString(R.string.factory_reset_explanation);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.factory_reset_explanation)");
        Intrinsics.checkParameterIsNotNull(string, "descriptionText");
        if (this.coordinator.viewModel.isBusy) {
            ObservableState<String> observableState = this.coordinator.viewModel.title;
            // With a format such as "Reset %s?" the title becomes "Reset Sample Speaker?"; a
            // format without a placeholder comes out unchanged, because String.format ignores
            // extra arguments.
            String format = String.format(string, Arrays.copyOf(new Object[]{"Sample Speaker"}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(this, *args)");
            observableState.set(format);
        } else {
            // Non-demo path: TitleConsumer gets the view model and the unformatted text and is
            // called for each item the devices stream emits.
            this.coordinator.viewModel.devices.subscribe((Consumer) new TitleConsumer(this.coordinator.viewModel, string));
        }
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        String string2 = getString(R.string.factory_reset_confirmation_description);
        Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.facto\u2026confirmation_description)");
        Intrinsics.checkParameterIsNotNull(string2, "descriptionText");
        if (this.coordinator.viewModel.isBusy) {
            ObservableState<String> observableState2 = this.coordinator.viewModel.subtitle;
            String format2 = String.format(string2, Arrays.copyOf(new Object[]{"Sample Speaker"}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(this, *args)");
            observableState2.set(format2);
        } else {
            // Same split as the title: the subtitle is either formatted now or left to
            // SubtitleConsumer on the devices stream.
            this.coordinator.viewModel.devices.subscribe((Consumer) new SubtitleConsumer(this.coordinator.viewModel, string2));
        }
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // The callback watches busy, an observable state distinct from the plain isBusy field
        // assigned above, so writing isBusy does not trigger the snackbar.
        ObservableState<Boolean> observableState3 = this.coordinator.viewModel.busy;
        observableState3.addOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) new DemoModeNoticeListener(observableState3, this));
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
        }
        // The loop runs over a one-element array holding just the button bar; the view is
        // registered under its own id and then read back by that id.
        for (TwoButtonBottomView twoButtonBottomView : new TwoButtonBottomView[]{this.binding.buttonBar}) {
            int id = twoButtonBottomView.getId();
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) twoButtonBottomView);
            Intrinsics.checkExpressionValueIsNotNull(behavior, "BottomSheetBehavior.from(view)");
            registerSheet(id, behavior);
            BottomSheetBehavior<View> sheet = getSheet(twoButtonBottomView.getId());
            // If the sheet registered just above cannot be found by the same id, a
            // NullPointerException is thrown.
            if (sheet == null) {
                Intrinsics.throwNpe();
            }
            new BottomSheetDimmer(sheet);
        }
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        TwoButtonBottomView twoButtonBottomView2 = this.binding.buttonBar;
        Intrinsics.checkExpressionValueIsNotNull(twoButtonBottomView2, "binding.confirmationView");
        // selectedIndex receives the button bar's view id, not a position in a list.
        this.coordinator.selectedIndex = twoButtonBottomView2.getId();
    }

    @Override
    public final void onBackPressed() {
        // The inherited back handling runs first; the presenter's navigator is notified
        // afterwards.
        super.onBackPressed();
        if (this.coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        this.coordinator.navigator.onBackPressed();
    }

    @Override
    public final View findViewCached(int i) {
        // The map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // A miss calls findViewById and stores the result even when it is null; a stored null
        // reads back as a miss, so an id absent from the layout is searched again on every call.
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public final boolean useSlideAnimation() {
        return false;
    }
}
