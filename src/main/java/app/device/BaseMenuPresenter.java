package app.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.device.at;
import app.device.av;
import app.device.az;
import app.device.ba;
import app.device.be;

/**
 * Adapts a menu to a view: the menu view is inflated once, and each visible item gets one child
 * view, reused by position where possible.
 */
public abstract class BaseMenuPresenter implements az {
   private int itemLayoutRes;
   private int menuLayoutRes;
   protected Context mContext;
   protected LayoutInflater inflater;
   protected Context appContext;
   protected LayoutInflater layoutInflater;

   public az.a callback;
   public at menu;
   public ba menuView;
   public int selectedIndex;

   /**
    * This context and inflater build the menu view and item views; the ones set in a(Context, at)
    * are stored separately and not used for inflation here.
    */
   public BaseMenuPresenter(Context context, int menuLayoutRes, int itemLayoutRes) {
      this.appContext = context;
      this.layoutInflater = LayoutInflater.from(this.appContext);
      this.menuLayoutRes = menuLayoutRes;
      this.itemLayoutRes = itemLayoutRes;
   }

   @Override
   public final boolean c(av item) {
      return false;
   }

   @Override
   public final boolean d(av item) {
      return false;
   }

   @Override
   public void a(Context context, at menu) {
      this.mContext = context;
      this.inflater = LayoutInflater.from(this.mContext);
      this.menu = menu;
   }

   /**
    * The view is inflated lazily and cached, so later calls return the same instance and do not
    * re-bind the menu.
    */
   public ba createMenuView(ViewGroup helper) {
      if (this.menuView == null) {
         this.menuView = (ba)this.layoutInflater.inflate(this.menuLayoutRes, helper, false);
         this.menuView.g(this.menu);
         // Fills the new view with item views right after it is attached to the menu.
         p(true);
      }

      return this.menuView;
   }

   @Override
   public void p(boolean cleared) {
      ViewGroup parent = (ViewGroup) this.menuView;
      int itemIndex = 0;

      if(parent ==null)
         return;

      int itemPosition;
      if (this.menu != null) {
         this.menu.bg();
         ArrayList<av> visibleItems = this.menu.bf();
         int itemCount = visibleItems.size();
         itemPosition = 0;

         // itemPosition walks every visible item, while itemIndex counts only included items, so
         // child views stay packed from index 0.
         for(itemIndex = 0; itemPosition < itemCount; ++itemPosition) {
            av item = (av)visibleItems.get(itemPosition);
            if (this.includeItem(item)) {
               View convertView = parent.getChildAt(itemIndex);
               av cachedBinding = null;
               if (convertView instanceof ba.a) {
                  cachedBinding = ((ba.a) convertView).getItemData();
               }

               View target = this.getItemView(item, convertView, parent);
               // A reused view that showed another item drops its pressed state and skips drawable
               // animations so stale feedback does not carry over.
               if (item != cachedBinding) {
                  target.setPressed(false);
                  target.jumpDrawablesToCurrentState();
               }

               // A new or foreign view is detached from any old parent first, because addView
               // throws if the child already has a parent.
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

      // Removes leftover children past the last included item; if a subclass declines a removal,
      // that index is skipped so the loop still ends.
      while(itemIndex < parent.getChildCount()) {
         if (!this.removeItemView(parent, itemIndex)) {
            ++itemIndex;
         }
      }
   }

   protected boolean removeItemView(ViewGroup parent, int itemIndex) {
      parent.removeViewAt(itemIndex);
      return true;
   }

   @Override
   public final void b(az.a callback) {
      this.callback = callback;
   }

   public View getItemView(av item, View convertView, ViewGroup parent) {
      ba.a itemView;
      if (convertView instanceof ba.a) {
         itemView = (ba.a)convertView;
      } else {
         itemView = (ba.a)this.layoutInflater.inflate(this.itemLayoutRes, parent, false);
      }

      bindItemView(item, itemView);
      return (View)itemView;
   }

   public boolean includeItem(av cell) {
      return true;
   }

   public abstract void bindItemView(av item, ba.a itemView);

   @Override
   public boolean aQ() {return false;}

   @Override
   public void a(at menu, boolean allMenusAreClosing) {
      az.a callback;
      callback= this.callback;
      if(callback!=null)
         callback.a(menu, allMenusAreClosing);
   }

   @Override
   public boolean a(be subMenu) {
      if (this.callback != null) {
         return callback.c(subMenu);
      }
      return false;
   }
}
