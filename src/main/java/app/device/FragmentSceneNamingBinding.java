/*
 * Abstract base for the scene-naming screen's binding. It holds the ten views that a concrete
 * subclass pulls from the inflated layout and passes up through the constructor. It also holds the
 * SceneNamingViewModel that the subclass reads when it binds. Callers assign the model through
 * setViewModel, whose implementation marks the binding dirty and schedules a rebind.
 */
package app.device;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.TwoButtonBottomView;
import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentSceneNamingBinding extends ViewDataBinding {

    public final FrameLayout buttonContainer;

    public final ProgressBar loadingIndicator;

    public final View placeholderView;

    public final EditText nameEditText;

    public final Button confirmButton;

    public final LinearLayout productContentView;

    public final TwoButtonBottomView twoButtonView;

    public final AppBarLayout appBarLayout;

    public final ConstraintLayout sceneNamingRoot;

    public final ToolbarView toolbarView;


    /**
     * Set only through setViewModel. The subclass treats null as having no observable state to
     * read, so its bound values fall back to null or false.
     */
    protected SceneNamingViewModel viewModel;

    protected FragmentSceneNamingBinding(Object obj, View root, FrameLayout buttonContainer, ProgressBar loadingIndicator, View placeholderView, EditText nameEditText, Button confirmButton, LinearLayout productContentView, TwoButtonBottomView twoButtonView, AppBarLayout appBarLayout, ConstraintLayout sceneNamingRoot, ToolbarView toolbarView) {
        // The 5 is the number of observable slots the binding may register. It matches slots 0 to
        // 4, which the subclass uses for the view model's five observable fields.
        super(obj, root, 5);
        this.buttonContainer = buttonContainer;
        this.loadingIndicator = loadingIndicator;
        this.placeholderView = placeholderView;
        this.nameEditText = nameEditText;
        this.confirmButton = confirmButton;
        this.productContentView = productContentView;
        this.twoButtonView = twoButtonView;
        this.appBarLayout = appBarLayout;
        this.sceneNamingRoot = sceneNamingRoot;
        this.toolbarView = toolbarView;
    }

    public abstract void setViewModel(SceneNamingViewModel viewModel);
}
