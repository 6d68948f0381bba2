/*
 * Toolbar base that reads a title colour once at construction and binds to a NavigationEvents view
 * model. applyViewModel resets the menu, routes item clicks to the model and listens to the
 * model's navigation icon so the shown icon stays in step. Only one model is observed at a time,
 * and rebinding detaches the listener from the old model first.
 */
package app.device;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;

/**
 * Base of the app's toolbars: the title colour from the toolbar style, the optional menu whose
 * clicks go to the view model, and the navigation icon that follows the view model's icon state.
 */
public abstract class BaseToolbarView extends Toolbar {
    private final int textColor;
    private NavigationEvents boundViewModel;
    /**
     * Kept as a single instance so the same callback object can later be removed from the model it
     * was added to.
     */
    private final Observable.OnPropertyChangedCallback navigationIconCallback =
            new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // The sender is the observed navigationIcon, matching what applyViewModel
                    // registers the callback on.
                    showNavigationIcon(((ObservableState<ToolbarNavigationIcon>) sender).get());
                }
            };

    public BaseToolbarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        // Fallback when the theme has no primary text colour: opaque black.
        int themeColor = theme.getColor(0, 0xFF000000);
        theme.recycle();
        TypedArray style = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.Toolbar, defStyleAttr, 0);
        // The style's title colour wins; without one, the theme colour read above is used.
        textColor = style.getColor(androidx.appcompat.R.styleable.Toolbar_titleTextColor, themeColor);
        style.recycle();
    }

    public int getTextColor() {
        return textColor;
    }

    /** Inflates the menu (none when menuResId is null) and hands menu clicks and icon changes over. */
    protected void applyViewModel(final NavigationEvents viewModel, @Nullable Integer menuResId) {
        // Clearing first stops items of an earlier menu from staying when the view is rebound.
        getMenu().clear();
        if (menuResId != null) {
            inflateMenu(menuResId);
        }
        setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                viewModel.onMenuItemClicked(item);
                // Returning true marks every click as handled.
                return true;
            }
        });
        // Detaching stops the old model's icon changes from reaching this view, and stops that
        // model from keeping the view reachable through the inner callback.
        if (boundViewModel != null) {
            boundViewModel.navigationIcon.removeOnPropertyChangedCallback(navigationIconCallback);
        }
        boundViewModel = viewModel;
        viewModel.navigationIcon.addOnPropertyChangedCallback(navigationIconCallback);
        // Applies the current icon now, since the callback fires only on later changes.
        showNavigationIcon(viewModel.navigationIcon.get());
    }

    private void showNavigationIcon(ToolbarNavigationIcon icon) {
        // A null icon throws here, because a switch on an enum calls ordinal. Both back-style
        // values share the back arrow, and any other value clears the icon.
        switch (icon) {
            case TOOLBAR_NAVIGATION_ICON_UP_ARROW:
            case TOOLBAR_NAVIGATION_MY_PRODUCTS:
                setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
                break;
            case TOOLBAR_NAVIGATION_ICON_CLOSE:
                setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_clear_material);
                break;
            default:
                setNavigationIcon(null);
                break;
        }
    }
}
