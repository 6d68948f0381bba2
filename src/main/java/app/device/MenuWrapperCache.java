/*
 * Caches wrappers around support-library menu items and submenus, so each support object maps to a
 * single wrapper for the life of this cache. Objects that are not support types pass through
 * unchanged, and both maps are created on first use.
 */
package app.device;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Map;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.ArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

abstract class MenuWrapperCache {
    Map<SupportMenuItem, MenuItem> menuItemWrappers;
    final Context mContext;
    Map<SupportSubMenu, SubMenu> subMenuWrappers;

    MenuWrapperCache(Context context) {
        this.mContext = context;
    }

    final MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) item;
            if (this.menuItemWrappers == null) {
                this.menuItemWrappers = new ArrayMap();
            }
            // The lookup reuses item. A miss leaves it null, which creates a new wrapper and
            // stores it keyed by the support item.
            item = (MenuItem) this.menuItemWrappers.get(item);
            if (item == null) {
                item = new MenuItemWrapperICS(this.mContext, supportItem);
                this.menuItemWrappers.put(supportItem, item);
            }
        }
        return item;
    }

    final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (this.subMenuWrappers == null) {
                this.subMenuWrappers = new ArrayMap();
            }
            // Returning the cached wrapper keeps identity stable: wrapping the same submenu twice
            // yields the same SubMenu object.
            SubMenu wrapper = (SubMenu) this.subMenuWrappers.get(supportSubMenu);
            if (wrapper != null) {
                return wrapper;
            }
            wrapper = new SubMenuWrapper(this.mContext, supportSubMenu);
            this.subMenuWrappers.put(supportSubMenu, wrapper);
            return wrapper;
        }
        return subMenu;
    }
}
