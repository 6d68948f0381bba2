/*
 * Builds the scenes management screen once dependencies are injected, wiring its views to an
 * injected ScenesManagementCoordinator. onCreate first injects, then binds the layout, then passes
 * the coordinator's toolbar and scenes view models to the toolbar, the scene list and the list's
 * adapter. It then registers five confirmation bottom sheets, each with a dimmer over the root and
 * app bar views. Last, it records in the coordinator's indexMap which sheet view id belongs to
 * each of five scene event keys. The coordinator is shared state, and every read of it throws if
 * injection has not set it.
 */
package com.tellalin.honda.scenes;

import androidx.databinding.DataBindingUtil;
import kotlin.collections.SetsKt;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.honda.ui.view.TwoButtonBottomView;
import com.tellalin.honda.ui.view.toolbar.EditToolbarView;
import com.tellalin.pro.mix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.device.ActiveDeviceActivity;

import app.device.BottomSheetDimmer;
import app.device.ChildCoordinator;
import app.device.DaggerInjector;
import app.device.DividerItemDecoration;
import app.device.DividerType;
import app.device.ResourceIds;
import app.device.ScenesEvents;
import app.device.ScenesManagementBinding;
import app.device.ScenesManagementCoordinator;

import app.device.TitleViewModel;
import app.device.ToolbarNavigationIcon;
import app.device.NavigationEvent;
import kotlin.jvm.internal.Intrinsics;

public final class ScenesManagementActivity extends ActiveDeviceActivity {
  /**
   * Lazily created cache from view id to the result of findViewById, used only by
   * _$_findCachedViewById.
   */
  private HashMap _$_findViewCache;

  public static final Companion companion = new Companion((byte) 0);
  /**
   * Set by inject in onCreate; each read checks it for null and throws an uninitialized-property
   * exception if injection did not assign it.
   */
  public ScenesManagementCoordinator coordinator;

  public static final class Companion {
    private Companion() {}

    public Companion(byte b) {
      this();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    DaggerInjector daggerInjector = DaggerInjector.INSTANCE;
    // Demo mode comes from the intent extra, defaulting to false when the extra is absent; only
    // when there is no intent at all does the inherited demoMode value decide. Injection must run
    // before any read of coordinator below.
    DaggerInjector.createActivityComponent(
            this, intent != null ? intent.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false) : demoMode)
        .inject(this);
    ScenesManagementBinding binding =
        (ScenesManagementBinding) DataBindingUtil.setContentView(this, R.layout.activity_scenes_management);
    // The same null check is repeated before each use of coordinator because each read goes
    // through a fresh local copy.
    ScenesManagementCoordinator scenesManagementCoordinator = this.coordinator;
    if (scenesManagementCoordinator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    scenesManagementCoordinator.toolbarViewModel.setNavigationIcon(
        ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_CLOSE);
    ScenesManagementCoordinator scenesManagementCoordinator2 = this.coordinator;
    if (scenesManagementCoordinator2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    TitleViewModel titleViewModel = scenesManagementCoordinator2.toolbarViewModel;
    String string = getResources().getString(R.string.scenes_title);
    // Throws if the resource lookup returned null, so setTitle never receives null.
    Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.scenes_title)");
    titleViewModel.setTitle(string);
    Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
    ScenesManagementCoordinator scenesManagementCoordinator3 = this.coordinator;
    if (scenesManagementCoordinator3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    binding.setViewModel(scenesManagementCoordinator3.scenesViewModel);
    RecyclerView sceneList = binding.sceneList;
    Intrinsics.checkExpressionValueIsNotNull(sceneList, "binding.sceneList");
    sceneList.setLayoutManager(new LinearLayoutManager(this));
    ScenesManagementCoordinator scenesManagementCoordinator4 = this.coordinator;
    if (scenesManagementCoordinator4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    // The adapter is set after the layout manager so the list has a layout before it receives
    // items.
    sceneList.setAdapter(scenesManagementCoordinator4.scenesViewModel.getSceneAdapter());
    Context context = this;
    DividerType dividerType = DividerType.SMALL_MARGIN_DIVIDER;
    // A set holding the single value 5 is passed through unchanged to the divider decoration,
    // together with the small-margin divider type.
    Set set = SetsKt.setOf(5);
    sceneList.addItemDecoration(new DividerItemDecoration(context, dividerType, set));
    EditToolbarView editToolbarView = binding.editToolbar;
    ScenesManagementCoordinator scenesManagementCoordinator5 = this.coordinator;
    if (scenesManagementCoordinator5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    editToolbarView.setViewModel(scenesManagementCoordinator5.toolbarViewModel);
    // The same five sheets are registered here and keyed by event below, so a sheet added to this
    // array also needs a matching indexMap entry.
    for (TwoButtonBottomView sheet : new TwoButtonBottomView[]{binding.removeConfirmView,
            binding.saveConfirmView, binding.maxScenesView, binding.overrideConfirmView,
            binding.applyConfirmView}) {
      int id = sheet.getId();
      BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
      Intrinsics.checkExpressionValueIsNotNull(behavior, "BottomSheetBehavior.from(view)");
      // Registration is keyed by the sheet's view id, so the getSheet call just below, with the
      // same id, returns this behavior; reordering these two lines would make getSheet return null
      // and throw.
      registerSheet(id, behavior);
      BottomSheetBehavior<View> sheetBehavior = getSheet(sheet.getId());
      if (sheetBehavior == null) {
        Intrinsics.throwNpe();
      }
      BottomSheetDimmer bottomSheetDimmer = new BottomSheetDimmer(sheetBehavior);
      View view = binding.placeholderView;
      Intrinsics.checkExpressionValueIsNotNull(view, "binding.placeholderView");
      // The two views passed to the dimmer are the screen's root ConstraintLayout and its
      // AppBarLayout, both found under the binding root by id.
      View[] viewArr = new View[2];
      View root = binding.getRoot();
      Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
      ConstraintLayout constraintLayout =
          (ConstraintLayout) root.findViewById(ResourceIds.ViewIds.scenes_management_root);
      Intrinsics.checkExpressionValueIsNotNull(
          constraintLayout, "binding.root.scenes_management_root");
      viewArr[0] = constraintLayout;
      View root2 = binding.getRoot();
      Intrinsics.checkExpressionValueIsNotNull(root2, "binding.root");
      AppBarLayout appBarLayout =
          (AppBarLayout) root2.findViewById(ResourceIds.ViewIds.scenes_management_app_bar);
      Intrinsics.checkExpressionValueIsNotNull(appBarLayout, "binding.root.scenes_management_app_bar");
      viewArr[1] = appBarLayout;
      // The placeholder view and both views are passed to every sheet's dimmer, so all five sheets
      // act on the same views.
      bottomSheetDimmer.addDimmingCallback(view, viewArr);
    }
    ChildCoordinator childCoordinator = this.coordinator;
    if (childCoordinator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    // Each entry maps an event key to the view id of the sheet registered above; putting a key
    // that is already present replaces its earlier id.
    Map indexMap = childCoordinator.indexMap;
    ScenesEvents.Companion companion2 = ScenesEvents.Companion;
    NavigationEvent.ResultCodeEvent key = ScenesEvents.confirmationEvent();
    TwoButtonBottomView twoButtonBottomView = binding.removeConfirmView;
    Intrinsics.checkExpressionValueIsNotNull(twoButtonBottomView, "binding.removeConfirmView");
    indexMap.put(key, Integer.valueOf(twoButtonBottomView.getId()));
    ChildCoordinator childCoordinator2 = this.coordinator;
    if (childCoordinator2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    Map indexMap2 = childCoordinator2.indexMap;
    ScenesEvents.Companion companion3 = ScenesEvents.Companion;
    // The reset confirmation key is paired with saveConfirmView, not with a view named for
    // resetting.
    NavigationEvent.ResultCodeEvent key2 = ScenesEvents.resetConfirmationEvent();
    TwoButtonBottomView twoButtonBottomView2 = binding.saveConfirmView;
    Intrinsics.checkExpressionValueIsNotNull(twoButtonBottomView2, "binding.saveConfirmView");
    indexMap2.put(key2, Integer.valueOf(twoButtonBottomView2.getId()));
    ChildCoordinator childCoordinator3 = this.coordinator;
    if (childCoordinator3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    Map indexMap3 = childCoordinator3.indexMap;
    ScenesEvents.Companion companion4 = ScenesEvents.Companion;
    NavigationEvent.ResultCodeEvent key3 = ScenesEvents.sceneLimitEvent();
    TwoButtonBottomView twoButtonBottomView3 = binding.maxScenesView;
    Intrinsics.checkExpressionValueIsNotNull(twoButtonBottomView3, "binding.maxScenesView");
    indexMap3.put(key3, Integer.valueOf(twoButtonBottomView3.getId()));
    ChildCoordinator childCoordinator4 = this.coordinator;
    if (childCoordinator4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    Map indexMap4 = childCoordinator4.indexMap;
    ScenesEvents.Companion companion5 = ScenesEvents.Companion;
    // The zero-board key is paired with overrideConfirmView.
    NavigationEvent.ResultCodeEvent key4 = ScenesEvents.zeroBoardEvent();
    TwoButtonBottomView twoButtonBottomView4 = binding.overrideConfirmView;
    Intrinsics.checkExpressionValueIsNotNull(
        twoButtonBottomView4, "binding.overrideConfirmView");
    indexMap4.put(key4, Integer.valueOf(twoButtonBottomView4.getId()));
    ChildCoordinator childCoordinator5 = this.coordinator;
    if (childCoordinator5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    Map indexMap5 = childCoordinator5.indexMap;
    ScenesEvents.Companion companion6 = ScenesEvents.Companion;
    // The overwritten key is paired with applyConfirmView, the last of the five sheets.
    NavigationEvent.ResultCodeEvent key5 = ScenesEvents.overwrittenEvent();
    TwoButtonBottomView twoButtonBottomView5 = binding.applyConfirmView;
    Intrinsics.checkExpressionValueIsNotNull(
        twoButtonBottomView5, "binding.applyConfirmView");
    indexMap5.put(key5, Integer.valueOf(twoButtonBottomView5.getId()));
  }

  /**
   * Returns the cached view for an id, or looks it up and stores the result. A null lookup is
   * stored too, but since a null cache hit is not returned early, an id with no view is looked up
   * again on each call: for example, an id of 0 misses, stores null, and misses again next time.
   */
  public final View _$_findCachedViewById(int i) {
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
