/*
 * Abstract base for the generated binding of the scenes management screen. It holds final
 * references to every view with an id, set once in the constructor, plus the presenter variable.
 * How the presenter reaches the views is left to the concrete subclass through setViewModel, and
 * the observable slot count given to ViewDataBinding must match the fields that subclass watches.
 */
package app.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.honda.ui.view.TwoButtonBottomView;
import com.tellalin.honda.ui.view.toolbar.EditToolbarView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Base binding of activity_scenes_management: the scene list, its containers and the five
 * confirmation sheets, bound to a SceneListPresenter.
 */
public abstract class BaseScenesManagementBinding extends ViewDataBinding {
    /** Confirms applying a scene over the current mix. */
    public final TwoButtonBottomView applyConfirmView;
    public final ConstraintLayout scenesContainer;
    /**
     * A plain ProgressBar reference; showing or hiding it is left to the subclass.
     */
    public final ProgressBar busyIndicator;
    /** Confirms removing the scenes checked for deletion. */
    public final TwoButtonBottomView removeConfirmView;
    public final TextView myScenesTitle;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View placeholderView;
    /** Confirms resetting the selected scene. */
    public final TwoButtonBottomView saveConfirmView;
    public final ConstraintLayout newSceneContainer;
    public final ImageView saveNewSceneIcon;
    /** Tells that the scene limit is reached. */
    public final TwoButtonBottomView maxScenesView;
    /**
     * The scene list; no adapter is set on it here.
     */
    public final RecyclerView sceneList;
    public final ConstraintLayout scenesListContainer;
    public final AppBarLayout scenesManagementAppBar;
    public final ConstraintLayout scenesManagementRoot;
    public final EditToolbarView editToolbar;
    /** Confirms zeroing the board over the selected scene or the mix. */
    public final TwoButtonBottomView overrideConfirmView;
    public final ConstraintLayout presetsContainer;
    public final ImageView zeroMyBoardIcon;
    public final TextView zeroMyBoardTitle;

    /**
     * Presenter last given to the subclass. It is null until setViewModel is called, and it is
     * protected so the subclass can read it while binding.
     */
    protected SceneListPresenter mViewModel;

    /**
     * Several parameters share a type (five TwoButtonBottomView, five ConstraintLayout, two
     * ImageView, two TextView), so a swapped argument still compiles and only shows up as the
     * wrong view at run time.
     */
    protected BaseScenesManagementBinding(Object bindingComponent, View root, TwoButtonBottomView applyConfirmView,
                                          ConstraintLayout scenesContainer, ProgressBar busyIndicator, TwoButtonBottomView removeConfirmView,
                                          TextView myScenesTitle, View placeholderView, TwoButtonBottomView saveConfirmView,
                                          ConstraintLayout newSceneContainer, ImageView saveNewSceneIcon, TwoButtonBottomView maxScenesView,
                                          RecyclerView sceneList, ConstraintLayout scenesListContainer, AppBarLayout scenesManagementAppBar,
                                          ConstraintLayout scenesManagementRoot, EditToolbarView editToolbar, TwoButtonBottomView overrideConfirmView,
                                          ConstraintLayout presetsContainer, ImageView zeroMyBoardIcon, TextView zeroMyBoardTitle) {
        // Six observable slots: isBusy, isInEditMode, selectedName, isDeleting, isSelectable and
        // sceneItems.
        super(bindingComponent, root, 6);
        // Each reference is assigned exactly once, and as a final field it cannot be replaced
        // later.
        this.applyConfirmView = applyConfirmView;
        this.scenesContainer = scenesContainer;
        this.busyIndicator = busyIndicator;
        this.removeConfirmView = removeConfirmView;
        this.myScenesTitle = myScenesTitle;
        this.placeholderView = placeholderView;
        this.saveConfirmView = saveConfirmView;
        this.newSceneContainer = newSceneContainer;
        this.saveNewSceneIcon = saveNewSceneIcon;
        this.maxScenesView = maxScenesView;
        this.sceneList = sceneList;
        this.scenesListContainer = scenesListContainer;
        this.scenesManagementAppBar = scenesManagementAppBar;
        this.scenesManagementRoot = scenesManagementRoot;
        this.editToolbar = editToolbar;
        this.overrideConfirmView = overrideConfirmView;
        this.presetsContainer = presetsContainer;
        this.zeroMyBoardIcon = zeroMyBoardIcon;
        this.zeroMyBoardTitle = zeroMyBoardTitle;
    }

    /**
     * Implemented by the concrete binding; the base only declares the field that this method
     * fills.
     */
    public abstract void setViewModel(SceneListPresenter viewModel);
}
