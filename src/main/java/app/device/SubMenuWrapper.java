/*
 * Adapts a support-library SupportSubMenu to the framework SubMenu interface by forwarding each
 * header and icon call to the wrapped sub-menu. Setters return this wrapper instead of the wrapped
 * object's return value, so chained calls keep going through the adapter. The remaining menu-item
 * behaviour comes from MenuItemWrapper, which receives the same sub-menu in the constructor.
 */
package app.device;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import androidx.core.internal.view.SupportSubMenu;

final class SubMenuWrapper extends MenuItemWrapper implements SubMenu {
    private final SupportSubMenu subMenu;

    SubMenuWrapper(Context context, SupportSubMenu subMenu) {
        super(context, subMenu);
        this.subMenu = subMenu;
    }

    @Override
    public final SubMenu setHeaderTitle(int title) {
        this.subMenu.setHeaderTitle(title);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence title) {
        this.subMenu.setHeaderTitle(title);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(int iconRes) {
        this.subMenu.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable icon) {
        this.subMenu.setHeaderIcon(icon);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        this.subMenu.setHeaderView(view);
        return this;
    }

    @Override
    public final void clearHeader() {
        this.subMenu.clearHeader();
    }

    @Override
    public final SubMenu setIcon(int iconRes) {
        this.subMenu.setIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable icon) {
        this.subMenu.setIcon(icon);
        return this;
    }

    @Override
    public final MenuItem getItem() {
        // The sub-menu's own item is rewrapped through the inherited wrapMenuItem, so callers get
        // a framework MenuItem.
        return this.wrapMenuItem(this.subMenu.getItem());
    }
}
