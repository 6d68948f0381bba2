/*
 * Toolbar view with edit and delete menu items whose visibility and state follow three Boolean
 * observables on a TitleViewModel. The constructor inflates the title layout into this view and
 * styles the title text. setViewModel registers one observer per observable, loads the menu and
 * caches the two menu items. Each observer reads its state and calls one static helper, which
 * updates the cached items; a helper that runs before the items are cached throws.
 */
package com.tellalin.honda.ui.view.toolbar;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.device.BaseToolbarView;



import app.device.NavigationEvents;
import app.device.ObservableState;
import app.device.R;

import app.device.TitleBinding;
import app.device.TitleViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class EditToolbarView extends BaseToolbarView {
    /**
     * Set in setViewModel and null until then; every method that reads it throws if it is still
     * null.
     */
    private MenuItem editMenuItem;
    private MenuItem deleteMenuItem;
    private final TitleBinding binding;

    /**
     * Mask 6 is 2 | 4, so attrs become null and the default style is the platform toolbarStyle;
     * the 0 passed for defStyleAttr is ignored.
     */
    public EditToolbarView(@NotNull Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    /**
     * Mask 4 keeps attrs but replaces the 0 with toolbarStyle.
     */
    public EditToolbarView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    // Bit 2 of the mask drops the attributes, bit 4 falls back to the toolbar style.
    public EditToolbarView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? android.R.attr.toolbarStyle : defStyleAttr);
    }

    public EditToolbarView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated title layout becomes a child of this toolbar.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_edit_toolbar, (ViewGroup) this, true);
        this.binding = (TitleBinding) dataBinding;
        binding.titleView.setTypeface(ResourcesCompat.getFont(context, R.font.gotham_bold));
        binding.titleView.setTextColor(getTextColor());
    }

    public final void setViewModel(@NotNull final TitleViewModel viewModel) {
        // The findItem results are null-checked below, so the menu must contain item_edit and
        // item_delete once this call returns.
        super.applyViewModel((NavigationEvents) viewModel, Integer.valueOf(R.menu.edit_toolbar));
        ObservableState editVisibleState = viewModel.editEnabled;
        // Each call adds a new callback to each observable, so calling setViewModel again adds
        // callbacks rather than replacing these ones.
        editVisibleState.addOnPropertyChangedCallback(new EditVisibilityObserver(editVisibleState, this));
        ObservableState editModeState = viewModel.closeEnabled;
        editModeState.addOnPropertyChangedCallback(new EditModeObserver(editModeState, this));
        ObservableState deleteState = viewModel.deleteEnabled;
        deleteState.addOnPropertyChangedCallback(new DeleteStateObserver(deleteState, this));
        this.binding.setViewModel(viewModel);
        MenuItem menuItem = this.getMenu().findItem(R.id.item_edit);
        // Throws if the menu lacks the item, instead of storing null.
        Intrinsics.checkExpressionValueIsNotNull(menuItem, "menu.findItem(R.id.item_edit)");
        this.editMenuItem = menuItem;
        menuItem = this.getMenu().findItem(R.id.item_delete);
        Intrinsics.checkExpressionValueIsNotNull(menuItem, "menu.findItem(R.id.item_delete)");
        this.deleteMenuItem = menuItem;
        menuItem = this.editMenuItem;
        if(menuItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editMenuItem");
        }

        CharSequence itemTitle = menuItem.getTitle();
        // Wraps the edit title in a SpannableString without adding any span, so its text and look
        // stay the same.
        SpannableString spannableItemTitle = new SpannableString(itemTitle);
        menuItem = this.editMenuItem;
        if(menuItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editMenuItem");
        }

        menuItem.setTitle(spannableItemTitle);
        // Reads the model back from the binding that was just set; a null model throws.
        TitleViewModel boundViewModel = this.binding.getViewModel();
        if(boundViewModel == null) {
            Intrinsics.throwNpe();
        }

        // Applies the current delete state once now, because the observer only reacts to later
        // changes.
        updateDeleteMenuItem(((Boolean) boundViewModel.deleteEnabled.get()).booleanValue());
        this.setNavigationOnClickListener(new BackClickListener(viewModel));
    }

    /**
     * Rebuilds the delete title with one colour span over its whole length, then enables or
     * disables the item to match. This needs setViewModel to have cached deleteMenuItem first, or
     * it throws.
     */
    private final void updateDeleteMenuItem(boolean enabled) {
        MenuItem menuItem = this.deleteMenuItem;
        if(menuItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deleteMenuItem");
        }

        CharSequence title = menuItem.getTitle();
        SpannableString spannableItemTitle = new SpannableString(title);
        // Uses red_base when enabled and red_base_20_percent when disabled.
        int titleColor = ContextCompat.getColor(this.getContext(), enabled ? R.color.red_base : R.color.red_base_20_percent);
        // The span runs from 0 to length, so a six-character title is coloured on characters 0
        // through 5.
        spannableItemTitle.setSpan(new ForegroundColorSpan(titleColor), 0, spannableItemTitle.length(), 0);
        menuItem = this.deleteMenuItem;
        if(menuItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deleteMenuItem");
        }

        menuItem.setTitle(spannableItemTitle);
        menuItem = this.deleteMenuItem;
        if(menuItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deleteMenuItem");
        }

        menuItem.setEnabled(enabled);
    }

    /**
     * Called by EditVisibilityObserver and changes only the edit item's visibility.
     */
    public static final void setEditVisible(EditToolbarView toolbarView, boolean visible) {
        MenuItem menuItem = toolbarView.editMenuItem;
        if(toolbarView.editMenuItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editMenuItem");
        }

        menuItem.setVisible(visible);
    }

    /**
     * Called by EditModeObserver. It toggles the two items in opposite directions: editing true
     * hides edit and shows delete, and false does the reverse.
     */
    public static final void setEditModeVisibility(EditToolbarView toolbarView, boolean editing) {
        MenuItem menuItem = toolbarView.editMenuItem;
        if(toolbarView.editMenuItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editMenuItem");
        }

        menuItem.setVisible(!editing);
        menuItem = toolbarView.deleteMenuItem;
        if(toolbarView.deleteMenuItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deleteMenuItem");
        }

        menuItem.setVisible(editing);
    }

    /**
     * Static entry point that lets DeleteStateObserver reach the private updateDeleteMenuItem.
     */
    public static final void onDeleteStateChanged(EditToolbarView toolbarView, boolean enabled) {
        toolbarView.updateDeleteMenuItem(enabled);
    }
}
