/*
 * Holds the connection-help layout's views as public final fields, plus the current view model,
 * for a subclass to bind; the subclass supplies the views and implements setViewModel.
 */
package app.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ConnectionHelpBindingBase extends ViewDataBinding {
    public final LinearLayout container;
    public final RecyclerView helpList;
    public final Guideline marginLeftGuide;
    public final Guideline marginRightGuide;
    public final TextView titleText;
    public final Button primaryButton;
    public final TextView helpLink;
    /**
     * Written by the subclass's setViewModel and read by its executeBindings and its click
     * handling.
     */
    protected ConnectionHelpViewModel viewModel;

    protected ConnectionHelpBindingBase(Object _bindingComponent, View _root,
        LinearLayout container, RecyclerView helpList,
        Guideline marginLeftGuide,
        Guideline marginRightGuide, TextView titleText,
        Button primaryButton, TextView helpLink) {
        // The 0 tells ViewDataBinding that no observable fields will be registered, which matches
        // the subclass's onFieldChange always returning false.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.helpList = helpList;
        this.marginLeftGuide = marginLeftGuide;
        this.marginRightGuide = marginRightGuide;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.helpLink = helpLink;
    }

    public abstract void setViewModel(ConnectionHelpViewModel viewModel);
}
