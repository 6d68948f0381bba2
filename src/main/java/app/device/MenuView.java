package app.device;

import android.view.Menu;

/** A view that has a menu set on it. */
public interface MenuView {

  /** A menu item view of a menu view. */
  public interface ItemView {

    /**
     * Binds this item view to the given menu item data.
     */
    void setItemData(MenuItemImpl itemData);

    /**
     * Gets the menu item data associated with this menu item view
     *
     * @return The menu item data associated with this menu item view.
     */
    MenuItemImpl getItemData();

    boolean isChecked();
  }

  /**
   * Sets the menu of the menu view.
   *
   * @param menu The menu.
   */
  void setMenu(Menu menu);
}
