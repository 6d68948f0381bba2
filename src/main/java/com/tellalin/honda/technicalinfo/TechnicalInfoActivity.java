/*
 * Shows technical information for the active device. onCreate injects dependencies, binds the
 * layout and builds a ProductListViewModel from the device manager and the activity lifecycle
 * stream. It then subscribes that model to a stream that waits for an active device, fetches its
 * data and delivers results on the main thread until the lifecycle DESTROY filter completes. The
 * toolbar title and up-arrow icon are set on the injected coordinator's toolbar view model, which
 * is handed to the binding.
 */
package com.tellalin.honda.technicalinfo;

import androidx.databinding.DataBindingUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Bundle;
import android.view.View;

import com.tellalin.honda.ui.settings.TechnicalInfoView;
import com.tellalin.pro.mix.R;

import java.util.HashMap;

import app.device.ActiveDeviceActivity;
import app.device.ActivityFinishCoordinator;

import io.reactivex.Completable;
import app.device.DaggerInjector;
import app.device.DeviceManager2;
import app.device.ErrorConsumer;
import app.device.LifecycleEvent;

import app.device.PresentationLog;
import app.device.ProductListViewModel;
import app.device.ProductListViewModel.DeviceFetchFlatMapper;
import app.device.ProductListViewModel.MatchesDeviceFilter;
import app.device.ProductListViewModel.ErrorLoggerRef;
import app.device.ProductListViewModel.TechnicalInfoConsumer;
import app.device.RxSchedulers;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import app.device.TechnicalInfoBinding;
import app.device.ToolbarNavigationIcon;
import app.device.ToolbarViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class TechnicalInfoActivity extends ActiveDeviceActivity {
  public ActivityFinishCoordinator toolbarCoordinator;
  private HashMap _$_findViewCache;
  public DeviceManager2 deviceManager;

  public static final Companion companion = new Companion((byte) 0);
  /**
   * Created in onCreate; each read checks for null and throws if onCreate has not yet assigned it.
   */
  private ProductListViewModel technicalInfoViewModel;

  public static final class Companion {
    private Companion() {}

    public Companion(byte b) {
      this();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DaggerInjector daggerInjector = DaggerInjector.INSTANCE;
    // Unlike the splash screen, injection here runs after super.onCreate, so deviceManager and
    // toolbarCoordinator are not set during the base class's onCreate.
    DaggerInjector.getActivityComponent(this).inject(this);
    TechnicalInfoBinding binding =
        (TechnicalInfoBinding) DataBindingUtil.setContentView(this, R.layout.activity_technical_info);
    TechnicalInfoView productInfo = binding.technicalInfoView;
    Intrinsics.checkExpressionValueIsNotNull(productInfo, "binding.productInfo");
    DeviceManager2 deviceManager2 = this.deviceManager;
    if (deviceManager2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("deviceManager");
    }
    Observable<LifecycleEvent> lifecycle = activityLifecycle();
    this.technicalInfoViewModel = new ProductListViewModel(deviceManager2, lifecycle);
    ProductListViewModel productListViewModel2 = this.technicalInfoViewModel;
    if (productListViewModel2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("technicalInfoViewModel");
    }
    // The loading flag is raised before the fetch starts; any earlier subscription is disposed
    // first so only one fetch feeds this model.
    productListViewModel2.loadingState.set(true);
    Disposable disposable = productListViewModel2.subscription;
    if (disposable != null) {
      disposable.dispose();
    }
    // Waits for an active device tied to the lifecycle, then flatMaps it through
    // DeviceFetchFlatMapper; with delayErrors false, an error from the inner fetch ends the whole
    // stream.
    Observable transform =
        DeviceManager2.waitForActiveDevice(productListViewModel2.deviceManager, productListViewModel2.activityLifecycle)
            .toObservable()
            .flatMap(new DeviceFetchFlatMapper(productListViewModel2), false);
    Intrinsics.checkExpressionValueIsNotNull(transform, "deviceManager.waitForAct…          )\n            }");
    // Reduces the lifecycle stream, through takeFirst with the DESTROY filter, to a completion
    // signal that takeUntil uses to end the fetch.
    Completable ignoreElements = RxSchedulers.takeFirst(productListViewModel2.activityLifecycle, new MatchesDeviceFilter(LifecycleEvent.DESTROY)).ignoreElements();
    Intrinsics.checkExpressionValueIsNotNull(ignoreElements, "this\n            .takeFi\u2026        .ignoreElements()");
    Intrinsics.checkParameterIsNotNull(transform, "$this$mainThread");
    // Results are moved to the main thread before takeUntil and subscribe, so
    // TechnicalInfoConsumer runs on the main thread.
    Observable observeOn = transform.observeOn(AndroidSchedulers.mainThread());
    Observable takeUntil = ignoreElements != null
            ? observeOn.takeUntil((ObservableSource) ignoreElements.toObservable())
            : observeOn;
    Intrinsics.checkExpressionValueIsNotNull(takeUntil, "transformed");
    // The disposable is stored on the view model so the next run of this setup can dispose it
    // before subscribing again. Errors go to an ErrorConsumer wrapping the presentation logger.
    productListViewModel2.subscription = takeUntil.subscribe(new TechnicalInfoConsumer<>(productListViewModel2),
        new ErrorConsumer(new ErrorLoggerRef(PresentationLog.getLogger())));
    ProductListViewModel productListViewModel3 = this.technicalInfoViewModel;
    if (productListViewModel3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("technicalInfoViewModel");
    }
    // The view gets the model after the subscription is in place, so it shows the loading flag set
    // above.
    productInfo.setViewModels(productListViewModel3);
    Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
    ActivityFinishCoordinator activityFinishCoordinator = this.toolbarCoordinator;
    if (activityFinishCoordinator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
    }
    ToolbarViewModel toolbarViewModel = activityFinishCoordinator.toolbarViewModel;
    String string = getString(R.string.product_settings_technical_info_title);
    Intrinsics.checkExpressionValueIsNotNull(
        string, "getString(R.string.produ\u2026ngs_technical_info_title)");
    toolbarViewModel.setTitle(string);
    // The binding receives the toolbar view model only after its title and icon are set.
    toolbarViewModel.setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_UP_ARROW);
    binding.setTechnicalInfoModel(toolbarViewModel);
  }

  @Override
  public final boolean useSlideAnimation() {
    return false;
  }

  @Override
  public final View findViewCached(int i) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
    if (view != null) {
      return view;
    }
    View findViewById = findViewById(i);
    this._$_findViewCache.put(Integer.valueOf(i), findViewById);
    return findViewById;
  }
}
