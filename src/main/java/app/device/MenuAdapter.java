/*
 * List adapter that shows a MenuBuilder's items as ListMenuItemView rows, using either only the
 * non-action items or all visible items. The expanded item is hidden from the list:
 * updateSelectedIndex finds its position, getCount shrinks by one, and getItemAt shifts later
 * positions past it. notifyDataSetChanged recomputes that position before the list refreshes, so
 * it is the call to make after the menu changes.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;
import androidx.appcompat.view.menu.MenuBuilder;

public final class MenuAdapter extends BaseAdapter {
   boolean forceShowIcon;
   /**
    * Position of the expanded item among the non-action items, or -1 when nothing is expanded or
    * it is not among them.
    */
   private int selectedIndex;
   public MenuBuilder menu;
   private final LayoutInflater inflater;

   private final boolean overflowOnly;

   private final int itemLayoutRes;

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
         // Recycled rows are reused as they are; a new row is inflated without being attached to
         // the parent.
         convertView = this.inflater.inflate(this.itemLayoutRes, parent, false);
      }

      int groupId = this.getItemAt(position).getGroupId();
      int prevPosition = position - 1;
      int prevGroupId;
      if (prevPosition >= 0) {
         prevGroupId = this.getItemAt(prevPosition).getGroupId();
      } else {
         prevGroupId = groupId;
      }

      ListMenuItemView listItemView = (ListMenuItemView) convertView;
      // A divider is drawn only when the menu enables group dividers and this row starts a new
      // group; row 0 compares its group with itself, so it never gets one.
      listItemView.setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && groupId != prevGroupId);
      MenuView.ItemView itemView = (MenuView.ItemView) convertView;
      if (this.forceShowIcon) {
         listItemView.setForceShowIcon(true);
      }

      itemView.initialize(this.getItemAt(position), 0);
      return convertView;
   }

   @Override
   public final long getItemId(int position) {
      // Ids are plain positions, so an item's id changes when the hidden item moves.
      return position;
   }

   public MenuAdapter(MenuBuilder menu1, LayoutInflater inflater, boolean overflowOnly, int itemLayoutRes) {
      super();
      this.overflowOnly = overflowOnly;
      this.inflater = inflater;
      this.menu = menu1;
      this.itemLayoutRes = itemLayoutRes;
      this.selectedIndex = -1;
      // Computed now so getCount and getItemAt are right before the first refresh.
      this.updateSelectedIndex();
   }

   @Override
   public final int getCount() {
      ArrayList<MenuItemImpl> items = this.overflowOnly ? this.menu.getNonActionItems() : this.menu.getVisibleItems();
      if (this.selectedIndex < 0) {
         return items.size();
      }

      // One row fewer because the expanded item is skipped; e.g. 5 items with one expanded give 4
      // rows.
      return items.size() - 1;
   }

   public final MenuItemImpl getItemAt(int index) {
      ArrayList<MenuItemImpl> items = this.overflowOnly ? this.menu.getNonActionItems() : this.menu.getVisibleItems();
      int selected = this.selectedIndex;
      // Skip over the expanded item, which is not shown in the list
      if (selected >= 0 && index >= selected) {
         // With selectedIndex 2, positions 0 and 1 map to items 0 and 1, while positions 2 and 3
         // map to items 3 and 4.
         ++index;
      }

      return items.get(index);
   }

   private void updateSelectedIndex() {
      MenuItemImpl expandedItem = this.menu.getExpandedItem();
      if (expandedItem != null) {
         ArrayList<MenuItemImpl> items = this.menu.getNonActionItems();
         int i = 0;

         // Matches by identity, not equals; the first identical item wins.
         for (int size = items.size(); i < size; ++i) {
            MenuItemImpl item = items.get(i);
            if (item == expandedItem) {
               this.selectedIndex = i;
               return;
            }
         }
      }

      this.selectedIndex = -1;
   }

   @Override
   public final void notifyDataSetChanged() {
      // Runs before the base call so rows fetched during the refresh use the new expanded
      // position.
      this.updateSelectedIndex();
      super.notifyDataSetChanged();
   }

   @Override
   public final Object getItem(int position) {
      return this.getItemAt(position);
   }
}
