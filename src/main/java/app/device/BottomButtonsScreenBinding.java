/*
 * Declares the views and bindable variables of a screen with an app bar, title texts, a list, a
 * loading indicator and several button bars. A concrete subclass passes in the views taken from
 * its layout and implements the three setters for the protected variables.
 */
package app.device;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.honda.ui.view.ThreeButtonBottomView;
import com.tellalin.honda.ui.view.TwoButtonBottomView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class BottomButtonsScreenBinding extends ViewDataBinding {
    public final Button secondaryButton;
    public final AppBarLayout appBar;
    public final ConstraintLayout rootLayout;
    public final Button primaryButton;
    public final ThreeButtonBottomView threeButtonBar;
    public final TextView titleText;
    public final View divider;
    public final TextView subtitleText;
    public final FrameLayout contentContainer;
    public final RecyclerView listView;
    public final ProgressBar loadingIndicator;
    public final TwoButtonBottomView firstButtonBar;
    public final View separator;
    public final TwoButtonBottomView secondButtonBar;
    public final TwoButtonBottomView thirdButtonBar;
    public final TwoButtonBottomView fourthButtonBar;
    /**
     * Bindable variables for a subclass's binding code; Java leaves them null until a setter
     * assigns them.
     */
    protected app.ItemAdapter contentViewModel;
    protected ToolbarViewModel viewModel;
    protected DeviceListViewModel bottomViewModel;

    protected BottomButtonsScreenBinding(Object bindingComponent, View root, Button secondaryButton, AppBarLayout appBar, ConstraintLayout rootLayout, Button primaryButton, ThreeButtonBottomView threeButtonBar, TextView titleText, View divider, TextView subtitleText, FrameLayout contentContainer, RecyclerView listView, ProgressBar loadingIndicator, TwoButtonBottomView firstButtonBar, View separator, TwoButtonBottomView secondButtonBar, TwoButtonBottomView thirdButtonBar, TwoButtonBottomView fourthButtonBar) {
        // The 10 tells the base class how many observable fields a subclass may register, numbered
        // 0 to 9 in updateRegistration.
        super(bindingComponent, root, 10);
        // Each view is stored exactly as passed in; this constructor neither checks for null nor
        // changes any view.
        this.secondaryButton = secondaryButton;
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.threeButtonBar = threeButtonBar;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.contentContainer = contentContainer;
        this.listView = listView;
        this.loadingIndicator = loadingIndicator;
        this.firstButtonBar = firstButtonBar;
        this.separator = separator;
        this.secondButtonBar = secondButtonBar;
        this.thirdButtonBar = thirdButtonBar;
        this.fourthButtonBar = fourthButtonBar;
    }

    /**
     * Abstract setters: the concrete binding decides which views each variable feeds and when
     * those views refresh.
     */
    public abstract void setBottomViewModel(DeviceListViewModel bottomViewModel);

    public abstract void setViewModel(ToolbarViewModel viewModel);

    public abstract void setContentViewModel(app.ItemAdapter contentViewModel);
}
