/*
 * A standalone SupportMenuItem that keeps every property in its own fields. It always reports
 * android.R.id.home as its id and zero for group and order, and it reports no submenu, no action
 * view and no menu info. Checkable, checked, enabled and hidden share one int of bit flags that
 * the setters mask in and out. The icon comes from a Drawable or a resource id, and any tint
 * requested before or after it is applied by updateIconTint. Setting an action view, an action
 * provider or an expand listener throws UnsupportedOperationException.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.internal.view.SupportMenuItem;
import androidx.appcompat.content.res.AppCompatResources;

public final class MenuItemImpl implements SupportMenuItem {
    private CharSequence contentDescription;
    private CharSequence titleCondensed;
    private Intent intent;
    private char numericShortcut;
    private char alphabeticShortcut;
    private Drawable icon;
    private MenuItem.OnMenuItemClickListener clickListener;
    private CharSequence tooltipText;
    /**
     * Starts at 4096. Only the two-argument shortcut setters replace it, with
     * KeyEvent.normalizeMetaState of the caller's value; the one-argument setters leave it as it
     * is.
     */
    private int numericModifiers;
    /**
     * Bits: 1 is checkable, 2 is checked, 8 is hidden, 16 is enabled. The starting value of 16
     * makes the item enabled, visible, not checkable and not checked.
     */
    private int flags;
    /**
     * Records that a tint list was requested, even a null one, so updateIconTint applies it again
     * to any icon set later.
     */
    private boolean hasIconTint;
    private boolean hasIconTintMode;
    private int alphabeticModifiers;
    private int iconResId;
    private final int groupId;
    private ColorStateList iconTintList;
    /**
     * Used to load icon drawables in setIcon(int) and title strings in setTitle(int).
     */
    private Context mContext;
    private android.graphics.PorterDuff.Mode iconTintMode;
    private final int itemId;
    private final int categoryOrder;
    private final int order;
    private CharSequence title;

    public MenuItemImpl(Context context, CharSequence charSequence) {
        this.numericModifiers = 4096;
        alphabeticModifiers = 4096;
        this.iconResId = 0;
        this.iconTintList = null;
        this.iconTintMode = null;
        this.hasIconTint = false;
        this.hasIconTintMode = false;
        this.flags = 16;
        this.mContext = context;
        // Every instance gets the same id, so two of these items cannot be told apart by
        // getItemId.
        this.itemId = android.R.id.home;
        this.groupId = 0;
        this.categoryOrder = 0;
        this.order = 0;
        this.title = charSequence;
    }

    @Override
    public final boolean collapseActionView() {
        return false;
    }

    @Override
    public final boolean expandActionView() {
        return false;
    }

    @Override
    public final char getAlphabeticShortcut() {
        return alphabeticShortcut;
    }

    @Override
    public final int getAlphabeticModifiers() {
        return alphabeticModifiers;
    }

    @Override
    public final View getActionView() {
        return null;
    }

    @Override
    public final int getGroupId() {
        return groupId;
    }

    @Override
    public final Drawable getIcon() {
        return icon;
    }

    @Override
    public final Intent getIntent() {
        return intent;
    }

    @Override
    public final int getItemId() {
        return itemId;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public final char getNumericShortcut() {
        return numericShortcut;
    }

    @Override
    public final int getNumericModifiers() {
        return numericModifiers;
    }

    @Override
    public final int getOrder() {
        return order;
    }

    @Override
    public final SubMenu getSubMenu() {
        return null;
    }

    @Override
    public final CharSequence getTitle() {
        return title;
    }

    @Override
    public final CharSequence getTitleCondensed() {
        CharSequence charSequence = titleCondensed;
        // Falls back to the full title when no condensed title is set.
        return charSequence != null ? charSequence : title;
    }

    @Override
    public final boolean hasSubMenu() {
        return false;
    }

    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public final boolean isCheckable() {
        return (flags & 1) != 0;
    }

    @Override
    public final boolean isChecked() {
        return (flags & 2) != 0;
    }

    @Override
    public final boolean isEnabled() {
        return (flags & 16) != 0;
    }

    @Override
    public final boolean isVisible() {
        // Bit 8 is inverted: when it is set the item is hidden, so the starting value of 16 counts
        // as visible.
        return (flags & 8) == 0;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char c) {
        // Lower-cased on store: 'Q' is kept as 'q'. Numeric shortcuts are stored as given.
        alphabeticShortcut = Character.toLowerCase(c);
        return this;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char c, int i) {
        alphabeticShortcut = Character.toLowerCase(c);
        // normalizeMetaState adds the general modifier bit whenever a left or right variant of
        // that modifier is set.
        alphabeticModifiers = KeyEvent.normalizeMetaState(i);
        return this;
    }

    @Override
    public final MenuItem setCheckable(boolean z) {
        // -2 is ~1, so only the checkable bit is cleared and the other bits are kept.
        flags = z ? flags | 1 : flags & -2;
        return this;
    }

    @Override
    public final MenuItem setChecked(boolean z) {
        // -3 is ~2, so only the checked bit is cleared.
        flags = z ? flags | 2 : flags & -3;
        return this;
    }

    @Override
    public final MenuItem setEnabled(boolean z) {
        // -17 is ~16, so only the enabled bit is cleared.
        flags = z ? flags | 16 : flags & -17;
        return this;
    }

    @Override
    public final MenuItem setIcon(Drawable drawable) {
        icon = drawable;
        // Resets the resource id so it no longer describes the icon, then applies any requested
        // tint to the new drawable.
        iconResId = 0;
        updateIconTint();
        return this;
    }

    @Override
    public final MenuItem setIcon(int i) {
        iconResId = i;
        // The drawable is resolved at once through AppCompatResources, and any tint set earlier is
        // then applied to it.
        icon = AppCompatResources.getDrawable(mContext, i);
        updateIconTint();
        return this;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char c) {
        numericShortcut = c;
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char c, int i) {
        numericShortcut = c;
        numericModifiers = KeyEvent.normalizeMetaState(i);
        return this;
    }

    @Override
    public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener onActionExpandListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        clickListener = onMenuItemClickListener;
        return this;
    }

    @Override
    public final MenuItem setShortcut(char c, char c2) {
        numericShortcut = c;
        alphabeticShortcut = Character.toLowerCase(c2);
        return this;
    }

    @Override
    public final MenuItem setShortcut(char c, char c2, int i, int i2) {
        numericShortcut = c;
        numericModifiers = KeyEvent.normalizeMetaState(i);
        alphabeticShortcut = Character.toLowerCase(c2);
        alphabeticModifiers = KeyEvent.normalizeMetaState(i2);
        return this;
    }

    /**
     * No-op, so show-as-action flags passed here or through setShowAsActionFlags never change
     * requiresActionButton or requiresOverflow.
     */
    @Override
    public final void setShowAsAction(int i) {
    }

    /** Always shown as an action, never in the overflow. */
    @Override
    public final boolean requiresActionButton() {
        return true;
    }

    @Override
    public final boolean requiresOverflow() {
        // Always false, which agrees with requiresActionButton being always true.
        return false;
    }

    @Override
    public final MenuItem setShowAsActionFlags(int i) {
        setShowAsAction(i);
        return this;
    }

    @Override
    public final MenuItem setTitle(CharSequence charSequence) {
        title = charSequence;
        return this;
    }

    @Override
    public final MenuItem setTitle(int i) {
        // The string is resolved once and stored, so a later resource or locale change does not
        // update the title.
        title = mContext.getResources().getString(i);
        return this;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence charSequence) {
        titleCondensed = charSequence;
        return this;
    }

    @Override
    public final MenuItem setVisible(boolean b) {
        // Clears bit 8 and sets it again only when hiding: from 16, setVisible(false) gives 24,
        // and isVisible then sees 24 & 8 = 8 and returns false, while isEnabled stays true.
        flags = (flags & ~8) | (b ? 0 : 8);
        return this;
    }

    @Override
    public final MenuItem setActionProvider(ActionProvider actionProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ActionProvider getActionProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final androidx.core.view.ActionProvider getSupportActionProvider() {
        // Returns null, whereas getActionProvider throws.
        return null;
    }

    @Override
    public final SupportMenuItem setSupportActionProvider(androidx.core.view.ActionProvider actionProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setActionView(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setActionView(View view) {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes the same field as setContentDescription, so whichever runs last wins.
     */
    public final SupportMenuItem setSupportContentDescription(CharSequence charSequence) {
        contentDescription = charSequence;
        return this;
    }

    @Override
    public final CharSequence getContentDescription() {
        return contentDescription;
    }

    /**
     * Writes the same field as setTooltipText, so whichever runs last wins.
     */
    public final SupportMenuItem setSupportTooltipText(CharSequence charSequence) {
        tooltipText = charSequence;
        return this;
    }

    @Override
    public final CharSequence getTooltipText() {
        return tooltipText;
    }

    @Override
    public final MenuItem setIconTintList(ColorStateList colorStateList) {
        iconTintList = colorStateList;
        // The flag is set even when the list is null, so setTintList is then called with null.
        hasIconTint = true;
        updateIconTint();
        return this;
    }

    @Override
    public final ColorStateList getIconTintList() {
        return iconTintList;
    }

    @Override
    public final MenuItem setIconTintMode(android.graphics.PorterDuff.Mode mode) {
        iconTintMode = mode;
        // Setting the flag even for a null mode makes updateIconTint pass that null to
        // setTintMode.
        hasIconTintMode = true;
        updateIconTint();
        return this;
    }

    @Override
    public final android.graphics.PorterDuff.Mode getIconTintMode() {
        return iconTintMode;
    }

    /**
     * Runs after each icon or tint change and does nothing until there is both an icon and a tint
     * request. It wraps the icon and calls mutate so that tinting does not spread to other
     * drawables sharing its state. Then it applies each part that was requested, so setting the
     * mode later also reapplies the list.
     */
    private void updateIconTint() {
        if (icon != null) {
            if (hasIconTint || hasIconTintMode) {
                icon = DrawableCompat.wrap(icon);
                icon = icon.mutate();
                if (hasIconTint) {
                    DrawableCompat.setTintList(icon, iconTintList);
                }
                if (hasIconTintMode) {
                    DrawableCompat.setTintMode(icon, iconTintMode);
                }
            }
        }
    }

    @Override
    public final SupportMenuItem setTooltipText(CharSequence charSequence) {
        tooltipText = charSequence;
        return this;
    }

    @Override
    public final SupportMenuItem setContentDescription(CharSequence charSequence) {
        contentDescription = charSequence;
        return this;
    }
}
