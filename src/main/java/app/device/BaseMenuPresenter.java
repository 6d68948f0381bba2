/*
 * Keeps an inflated MenuView's children in step with a MenuBuilder's visible items. initForMenu
 * stores the menu, and createMenuView inflates the container once, hands it that menu and fills
 * it. updateMenuView then walks the visible items: it reuses the child at each slot when that
 * child is an item view, lets subclasses filter with includeItem and fill views with bindItemView,
 * and finally removes surplus children. With no menu set and the default removeItemView,
 * updateMenuView adds nothing and strips every child. Close and submenu events go to the callback.
 */
package app.device;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;




public abstract class BaseMenuPresenter implements MenuPresenter {
   private int itemLayoutRes;
   /**
    * Inflated once for the container in createMenuView; its root must implement MenuView and be a
    * ViewGroup, as updateMenuView casts it to both.
    */
   private int menuLayoutRes;
   protected Context mContext;
   protected LayoutInflater inflater;
   protected Context appContext;
   protected LayoutInflater layoutInflater;

   public MenuPresenter.Callback callback;
   public MenuBuilder menu;
   public MenuView menuView;
   public int selectedIndex;

   /**
    * This context and inflater build the menu view and item views; the ones set in initForMenu(Context, MenuBuilder)
    * are stored separately and not used for inflation here.
    */
   public BaseMenuPresenter(Context context, int menuLayoutRes, int itemLayoutRes) {
      this.appContext = context;
      this.layoutInflater = LayoutInflater.from(this.appContext);
      this.menuLayoutRes = menuLayoutRes;
      this.itemLayoutRes = itemLayoutRes;
   }

   @Override
   public final boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
      return false;
   }

   @Override
   public final boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
      return false;
   }

   @Override
   public void initForMenu(Context context, MenuBuilder menu) {
      this.mContext = context;
      this.inflater = LayoutInflater.from(this.mContext);
      this.menu = menu;
   }

   /**
    * Only the first call inflates; later calls return the cached view, so a different parent
    * passed later has no effect. The view is inflated unattached, leaving the caller to add it.
    */
   public MenuView createMenuView(ViewGroup helper) {
      if (this.menuView == null) {
         this.menuView = (MenuView)this.layoutInflater.inflate(this.menuLayoutRes, helper, false);
         this.menuView.initialize(this.menu);
         updateMenuView(true);
      }

      return this.menuView;
   }

   @Override
   public void updateMenuView(boolean cleared) {
      ViewGroup parent = (ViewGroup) this.menuView;
      int itemIndex = 0;

      if(parent ==null)
         return;

      int itemPosition;
      if (this.menu != null) {
         this.menu.flagActionItems();
         ArrayList<MenuItemImpl> visibleItems = this.menu.getVisibleItems();
         int itemCount = visibleItems.size();
         itemPosition = 0;

         // itemIndex counts filled child slots and itemPosition counts visible items; they differ
         // once includeItem rejects something, e.g. visible A, B, C with B excluded puts A in
         // child 0 and C in child 1.
         for(itemIndex = 0; itemPosition < itemCount; ++itemPosition) {
            MenuItemImpl item = (MenuItemImpl)visibleItems.get(itemPosition);
            if (this.includeItem(item)) {
               View convertView = parent.getChildAt(itemIndex);
               MenuItemImpl cachedBinding = null;
               if (convertView instanceof MenuView.ItemView) {
                  cachedBinding = ((MenuView.ItemView) convertView).getItemData();
               }

               View target = this.getItemView(item, convertView, parent);
               // A reused view that showed another item drops its pressed state and skips drawable
               // transitions, so leftover feedback does not appear on the new item.
               if (item != cachedBinding) {
                  target.setPressed(false);
                  target.jumpDrawablesToCurrentState();
               }

               // A freshly obtained view is detached from any other parent before insertion,
               // because adding a view that already has a parent throws.
               if (target != convertView) {
                  ViewGroup requestedParent = (ViewGroup) target.getParent();
                  if (requestedParent != null) {
                     requestedParent.removeView(target);
                  }

                  ((ViewGroup)this.menuView).addView(target, itemIndex);
               }

               ++itemIndex;
            }
         }
      }

      // The index advances only when removeItemView declines, so the default implementation
      // removes every child from itemIndex onward.
      while(itemIndex < parent.getChildCount()) {
         if (!this.removeItemView(parent, itemIndex)) {
            ++itemIndex;
         }
      }
   }

   /**
    * Returning false keeps the child in place and makes the trimming loop step past it.
    */
   protected boolean removeItemView(ViewGroup parent, int itemIndex) {
      parent.removeViewAt(itemIndex);
      return true;
   }

   @Override
   public final void setCallback(MenuPresenter.Callback callback) {
      this.callback = callback;
   }

   /**
    * Reuses convertView only when it implements MenuView.ItemView; anything else, including null,
    * is replaced by a new item view from itemLayoutRes.
    */
   public View getItemView(MenuItemImpl item, View convertView, ViewGroup parent) {
      MenuView.ItemView itemView;
      if (convertView instanceof MenuView.ItemView) {
         itemView = (MenuView.ItemView)convertView;
      } else {
         itemView = (MenuView.ItemView)this.layoutInflater.inflate(this.itemLayoutRes, parent, false);
      }

      bindItemView(item, itemView);
      return (View)itemView;
   }

   public boolean includeItem(MenuItemImpl cell) {
      return true;
   }

   public abstract void bindItemView(MenuItemImpl item, MenuView.ItemView itemView);

   @Override
   public boolean flagActionItems() {return false;}

   @Override
   public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
      MenuPresenter.Callback callback;
      callback= this.callback;
      if(callback!=null)
         callback.onCloseMenu(menu, allMenusAreClosing);
   }

   /**
    * Without a callback the submenu is reported as not handled.
    */
   @Override
   public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
      if (this.callback != null) {
         return callback.onOpenSubMenu(subMenu);
      }
      return false;
   }
}
