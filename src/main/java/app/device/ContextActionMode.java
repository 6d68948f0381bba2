/*
 * Implements an ActionMode shown inside an ActionBarContextView. Title, subtitle and custom-view
 * calls are forwarded to that view, while menu and lifecycle events go to the supplied
 * ActionMode.Callback. The mode owns a MenuBuilder whose callback is this object, so item
 * selections and menu mode changes come back here and are passed on. finish notifies the callback
 * once and ignores any later calls.
 */
package app.device;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ContextActionMode extends ActionMode implements MenuBuilder.Callback {
    private Context mContext;
    private ActionBarContextView actionBarView;
    private ActionMode.Callback callback;
    /**
     * Held weakly so the mode does not keep a custom view alive; getCustomView can therefore
     * return null once the view has been collected.
     */
    private WeakReference<View> customViewRef;
    private MenuBuilder menu;
    /**
     * Set by the first finish, so onDestroyActionMode is delivered only once.
     */
    private boolean finished;
    private boolean keepVisible;

    public ContextActionMode(Context context, ActionBarContextView actionBarView, ActionMode.Callback callback, boolean keepVisible) {
        super();
        this.mContext = context;
        this.actionBarView = actionBarView;
        this.callback = callback;
        MenuBuilder builder = new MenuBuilder(actionBarView.getContext());
        // Menu items default to MenuItem.SHOW_AS_ACTION_IF_ROOM, whose value is 1.
        builder.setDefaultShowAsAction(1);
        menu = builder;
        menu.setCallback(this);
        this.keepVisible = keepVisible;
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.actionBarView.setTitle(title);
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.actionBarView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        // The resource is resolved with the constructor's context and then routed through the
        // CharSequence overload.
        this.setTitle(this.mContext.getString(resId));
    }

    @Override
    public final void setSubtitle(int resId) {
        this.setSubtitle(this.mContext.getString(resId));
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // The base class records the hint and the bar view applies it; isTitleOptional reads the
        // value back from the bar view.
        super.setTitleOptionalHint(titleOptional);
        this.actionBarView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void invalidate() {
        // Re-runs the callback's prepare step on the same menu; the bar view itself is not
        // refreshed here.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final void finish() {
        if (this.finished) {
            return;
        }

        this.finished = true;
        // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, sent before the callback tears the
        // mode down.
        this.actionBarView.sendAccessibilityEvent(32);
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final Menu getMenu() {
        return this.menu;
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override
    public final View getCustomView() {
        WeakReference<View> viewRef = this.customViewRef;
        return viewRef != null ? viewRef.get() : null;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Each call creates a new inflater bound to the bar view's context.
        return new SupportMenuInflater(this.actionBarView.getContext());
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // The menu is re-prepared before the overflow opens, so the callback can update items
        // first.
        this.invalidate();
        this.actionBarView.showOverflowMenu();
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }
}
