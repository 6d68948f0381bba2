/*
 * Screen for entering or changing a scene name. onAttach injects the scene and toolbar
 * coordinators and binds the scene coordinator to a parent coordinator. onCreateView then reads
 * the title and the optional current name from the arguments, wires the view model and toolbar
 * into the binding, and sets up a bottom sheet that dims parts of the screen. Arguments come from
 * Factory.newInstance2, and the coordinators must be injected before onCreateView runs. Saved
 * state is handed to the scene view model.
 */
package app.device;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.tellalin.honda.scenes.ScenesManagementActivity;
import com.tellalin.honda.ui.view.TwoButtonBottomView;
import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.tellalin.pro.mix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SceneNamingFragment extends BaseBluetoothFragment {
  /**
   * Holder for newInstance2. The byte argument only selects the public constructor.
   */
  public static final Factory factory = new Factory((byte) 0);
  /**
   * Simple class name. getFragmentTag returns it, and it serves as the fragment's tag when the
   * fragment is shown.
   */
  private static final String TAG = SceneNamingFragment.class.getSimpleName();

  /**
   * Filled by injection in onAttach. Every use below throws if it is still null.
   */
  public SceneNamingCoordinator coordinator;
  public NamingToolbarCoordinator toolbarCoordinator;
  private String title;
  private HashMap viewCache;

  public static final String getFragmentTag() {
    return TAG;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    SceneNamingFragment sceneNamingFragment = this;
    boolean attachToRoot = false;
    // Inflated without attaching, since the framework adds the returned root to the container
    // itself.
    FragmentSceneNamingBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_scene_naming, container, attachToRoot);
    // A fragment built without arguments fails here with an explicit message.
    if (getArguments() == null) {
      throw new IllegalStateException("Bundle arguments are null! Did you forget to instantiate with newInstance(String, String)?");
    }
    Bundle arguments = sceneNamingFragment.requireArguments();
    String string = arguments.getString("rename_scene_key");
    // The rename key is optional: newInstance2 with a null name stores null and this branch is
    // skipped. Example: newInstance2("Rename scene", "Drums") sets both defaultName and the
    // entered text to "Drums".
    if (string != null) {
      SceneNamingCoordinator sceneNamingCoordinator = sceneNamingFragment.coordinator;
      if (sceneNamingCoordinator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("coordinator");
      }
      SceneNamingState sceneNamingState = sceneNamingCoordinator.viewModel;
      Intrinsics.checkExpressionValueIsNotNull(string, "name");
      Intrinsics.checkParameterIsNotNull(string, "name");
      sceneNamingState.defaultName = string;
      sceneNamingState.enteredName.set(string);
    }
    // The title is required; a missing key throws a NullPointerException.
    String string2 = arguments.getString("toolbar_title_key");
    if (string2 == null) {
      Intrinsics.throwNpe();
    }
    Intrinsics.checkExpressionValueIsNotNull(string2, "toolbarTitle");
    sceneNamingFragment.title = string2;
    Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
    SceneNamingCoordinator sceneNamingCoordinator2 = sceneNamingFragment.coordinator;
    if (sceneNamingCoordinator2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    // The binding reads from the same view model instance whose error subject the coordinator
    // watches.
    binding.setViewModel(sceneNamingCoordinator2.viewModel);
    NamingToolbarCoordinator namingToolbarCoordinator = sceneNamingFragment.toolbarCoordinator;
    if (namingToolbarCoordinator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
    }
    // The toolbar coordinator pops the back stack on any navigation event, which fits the up arrow
    // set here.
    namingToolbarCoordinator.toolbarViewModel.setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_UP_ARROW);
    namingToolbarCoordinator = sceneNamingFragment.toolbarCoordinator;
    if (namingToolbarCoordinator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
    }
    ToolbarViewModel toolbarViewModel = namingToolbarCoordinator.toolbarViewModel;
    String str = sceneNamingFragment.title;
    if (str == null) {
      Intrinsics.throwUninitializedPropertyAccessException("title");
    }
    toolbarViewModel.setTitle(str);
    ToolbarView toolbarView = binding.toolbarView;
    namingToolbarCoordinator = sceneNamingFragment.toolbarCoordinator;
    if (namingToolbarCoordinator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
    }
    ToolbarView.bindViewModelWithoutMenu(toolbarView, (NavigationEvents)namingToolbarCoordinator.toolbarViewModel);
    // The sheet is registered with the host activity under the bottom view's id, so it can be
    // looked up by that id afterwards.
    BaseBluetoothActivity hostActivity = (BaseBluetoothActivity)sceneNamingFragment.getActivity();
    if (hostActivity != null) {
      TwoButtonBottomView twoButtonBottomView = binding.twoButtonView;
      Intrinsics.checkExpressionValueIsNotNull(twoButtonBottomView, "binding.replaceSceneDialog");
      int id = twoButtonBottomView.getId();
      BottomSheetBehavior behavior = BottomSheetBehavior.from((View)binding.twoButtonView);
      Intrinsics.checkExpressionValueIsNotNull(behavior, "BottomSheetBehavior.from\u2026nding.replaceSceneDialog)");
      hostActivity.registerSheet(id, behavior);
    }
    // Read back from the activity rather than reusing the local behavior. With no host activity it
    // stays null, and the check below throws.
    BottomSheetBehavior sheet = (BottomSheetBehavior)null;
    hostActivity = (BaseBluetoothActivity)sceneNamingFragment.getActivity();
    if (hostActivity != null) {
      TwoButtonBottomView twoButtonBottomView = binding.twoButtonView;
      Intrinsics.checkExpressionValueIsNotNull(twoButtonBottomView, "binding.replaceSceneDialog");
      sheet = hostActivity.getSheet(twoButtonBottomView.getId());
    }
    if (sheet == null) {
      Intrinsics.throwNpe();
    }
    // The placeholder view, plus the root layout and app bar collected into the two-slot array,
    // are handed to the dimmer's callback for this sheet.
    BottomSheetDimmer bottomSheetDimmer = new BottomSheetDimmer(sheet);
    View placeholderView = binding.placeholderView;
    Intrinsics.checkExpressionValueIsNotNull(placeholderView, "binding.placeholderView");
    View[] viewArr = new View[2];
    View view = binding.getRoot();
    Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
    // Found by id under the binding root. A missing view fails the null check, and a view of
    // another type fails the cast.
    view = (ConstraintLayout)view.findViewById(com.tellalin.pro.mix.R.id.scene_naming_root);
    Intrinsics.checkExpressionValueIsNotNull(view, "binding.root.scene_naming_root");
    viewArr[0] = (View)view;
    view = binding.getRoot();
    Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
    view = (AppBarLayout)view.findViewById(com.tellalin.pro.mix.R.id.scene_naming_app_bar);
    Intrinsics.checkExpressionValueIsNotNull(view, "binding.root.scene_naming_app_bar");
    viewArr[1] = (View)view;
    bottomSheetDimmer.addDimmingCallback(placeholderView, viewArr);
    return binding.getRoot();
  }

  /**
   * Must run before onCreateView, because it injects the coordinator fields that onCreateView and
   * the state methods read.
   */
  public void onAttach(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "parent");
    super.onAttach(context);
    // Demo mode stays false when there is no host activity.
    boolean demoMode = false;
    DaggerInjector daggerInjector = DaggerInjector.INSTANCE;
    BaseBluetoothFragment baseBluetoothFragment = this;
    BaseBluetoothActivity baseBluetoothActivity = (BaseBluetoothActivity)getActivity();
    if (baseBluetoothActivity != null) {
      demoMode = baseBluetoothActivity.demoMode;
    }
    DaggerInjector.createFragmentComponent(baseBluetoothFragment, demoMode).injectSettings(this);
    // If a parent is already set, only binding is needed. Otherwise the parent is taken from a
    // ScenesManagementActivity host.
    if (hasParentCoordinator()) {
      ChildCoordinator parentCoordinator = getParentCoordinator();
      FragmentCoordinator fragmentCoordinator = coordinator;
      if (fragmentCoordinator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("coordinator");
      }
      parentCoordinator.bind(baseBluetoothFragment, fragmentCoordinator);
    } else {
      BaseBluetoothActivity baseBluetoothActivity2 = (BaseBluetoothActivity)getActivity();
      // Any other host type gives null, which leaves the fragment without a parent coordinator.
      ScenesManagementActivity scenesManagementActivity = (ScenesManagementActivity) (!(baseBluetoothActivity2 instanceof ScenesManagementActivity) ? null : baseBluetoothActivity2);
      if (scenesManagementActivity != null) {
        // The activity is injected here so that its coordinator field is set before it is read and
        // made this fragment's parent.
        DaggerInjector.createActivityComponent((BaseBluetoothActivity)scenesManagementActivity, scenesManagementActivity.demoMode).inject(scenesManagementActivity);
        ScenesManagementCoordinator scenesManagementCoordinator = scenesManagementActivity.coordinator;
        if (scenesManagementCoordinator == null) {
          Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        setParentCoordinator(scenesManagementCoordinator);
        ChildCoordinator parentCoordinator2 = getParentCoordinator();
        FragmentCoordinator fragmentCoordinator2 = coordinator;
        if (fragmentCoordinator2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        parentCoordinator2.bind(baseBluetoothFragment, fragmentCoordinator2);
      }
    }
  }

  /**
   * The view model writes its own entries into the outgoing bundle, so the coordinator must
   * already be injected.
   */
  public void onSaveInstanceState(Bundle bundle) {
    Intrinsics.checkParameterIsNotNull(bundle, "outState");
    super.onSaveInstanceState(bundle);
    SceneNamingCoordinator sceneNamingCoordinator = coordinator;
    if (sceneNamingCoordinator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    sceneNamingCoordinator.viewModel.onSaveInstanceState(bundle);
  }

  /**
   * The bundle is passed on as given, including null when there is no saved state.
   */
  public void onViewStateRestored(Bundle bundle) {
    super.onViewStateRestored(bundle);
    SceneNamingCoordinator sceneNamingCoordinator = coordinator;
    if (sceneNamingCoordinator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
    }
    sceneNamingCoordinator.viewModel.onRestoreInstanceState(bundle);
  }

  /**
   * Clears cached views if the map was ever created; a null map means nothing is cached.
   */
  @Override
  public void clearViewCache() {
    HashMap hashMap = viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * The cache is emptied once the view hierarchy is gone, so no views from it stay referenced.
   */
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  public static final class Factory {
    private Factory() {
    }

    /**
     * The title is required. The second argument may be null, in which case onCreateView leaves
     * the name fields untouched.
     */
    public static SceneNamingFragment newInstance2(String str, String str2) {
      Intrinsics.checkParameterIsNotNull(str, "title");
      SceneNamingFragment fragment = new SceneNamingFragment();
      Bundle bundle = new Bundle();
      bundle.putString("toolbar_title_key", str);
      bundle.putString("rename_scene_key", str2);
      fragment.setArguments(bundle);
      return fragment;
    }


    /**
     * Public entry that delegates to the private constructor; the byte value is ignored.
     */
    public Factory(byte b) {
      this();
    }
  }
}
