/*
 * Shows a MenuBuilder's non-action items as a list, acting both as an androidx MenuPresenter and
 * as that list's click listener. initForMenu stores the menu and context. createMenuView or
 * getAdapter then builds the inner MenuAdapter, which skips the menu's expanded item and the first
 * itemOffset items. A click runs the chosen item through the menu. A visible submenu opens in its
 * own AlertDialog backed by a fresh helper of this class, and open and close notices go to the
 * optional callback.
 */
package app.device;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ExpandedMenuView;

import java.util.ArrayList;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class MenuPopupHelper implements AdapterView.OnItemClickListener, MenuPresenter {
    /**
     * Created lazily by createMenuView or getAdapter. Its constructor reads menuBuilder, so
     * initForMenu has to run first.
     */
    MenuAdapter menuAdapter;
    LayoutInflater layoutInflater;
    ExpandedMenuView menuView;

    int itemLayout;

    Context mContext;
    MenuBuilder menuBuilder;
    /**
     * Number of leading non-action items hidden from the list; it defaults to 0.
     */
    int itemOffset;

    /**
     * When non-zero, initForMenu wraps the context in a ContextThemeWrapper with this theme; the
     * constructors leave it at 0.
     */
    int theme;
    public MenuPresenter.Callback callback;

    /**
     * Sets the item layout through the private constructor, then stores the context and makes an
     * inflater from it, which every later inflate depends on.
     */
    public MenuPopupHelper(Context context, int itemLayout) {
        this(itemLayout);
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(this.mContext);
    }

    private MenuPopupHelper(int itemLayout) {
        this.itemLayout = itemLayout;
        this.theme = 0;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menuBuilder) {
        // A non-zero theme rebuilds both the context and the inflater. Otherwise the given context
        // replaces the current one only if one is already set, and an inflater is made only when
        // none exists.
        int theme = this.theme;
        if (theme != 0) {
            this.mContext = new ContextThemeWrapper(context, theme);
            this.layoutInflater = LayoutInflater.from(this.mContext);
        } else if (this.mContext != null) {
            this.mContext = context;
            if (this.layoutInflater == null) {
                this.layoutInflater = LayoutInflater.from(this.mContext);
            }
        }
        this.menuBuilder = menuBuilder;
        MenuAdapter menuAdapter = this.menuAdapter;
        // An adapter built earlier is refreshed, so it recomputes the expanded index against the
        // new menu.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    public MenuView createMenuView(ViewGroup viewGroup) {
        // The list view is inflated once and reused. On first use it gets the shared adapter and
        // this helper as its item click listener.
        if (this.menuView == null) {
            this.menuView = (ExpandedMenuView) this.layoutInflater.inflate(androidx.appcompat.R.layout.abc_expanded_menu_layout, viewGroup, false);
            if (this.menuAdapter == null) {
                this.menuAdapter = new MenuAdapter();
            }
            this.menuView.setAdapter(this.menuAdapter);
            this.menuView.setOnItemClickListener(this);
        }
        return this.menuView;
    }

    /**
     * Creates the adapter lazily behind the same null check createMenuView uses, so whichever
     * method runs first makes the instance both return.
     */
    public ListAdapter getAdapter() {
        if (this.menuAdapter == null) {
            this.menuAdapter = new MenuAdapter();
        }
        return this.menuAdapter;
    }

    @Override
    public void updateMenuView(boolean z) {
        MenuAdapter menuAdapter = this.menuAdapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        // A submenu with no visible items is refused with false, and no dialog is built.
        if (!subMenuBuilder.hasVisibleItems()) {
            return false;
        }
        // TmpCurrentObject holds the submenu, the dialog and the nested helper. It also acts as
        // the nested helper's callback and as the dialog's click, key and dismiss listener.
        TmpCurrentObject tmpCurrentObject = new TmpCurrentObject(subMenuBuilder);

        MenuBuilder menuBuilder = tmpCurrentObject.mMenu;
        AlertDialog.Builder builder = new AlertDialog.Builder(menuBuilder.mContext);
        // The nested helper uses the dialog builder's context and the list-item layout. Adding it
        // to the submenu supplies its menuBuilder through initForMenu, and that must come before
        // getAdapter because the adapter constructor reads that menu.
        tmpCurrentObject.mListView = new MenuPopupHelper(builder.params.mContext, androidx.appcompat.R.layout.abc_list_menu_item_layout);
        tmpCurrentObject.mListView.callback = tmpCurrentObject;
        tmpCurrentObject.mMenu.addMenuPresenter(tmpCurrentObject.mListView);
        ListAdapter listAdapter = tmpCurrentObject.mListView.getAdapter();
        builder.params.adapter = listAdapter;
        builder.params.onClickListener = tmpCurrentObject;
        // A header view from the submenu replaces the dialog title; otherwise the submenu's header
        // icon and title are used.
        View headerView = menuBuilder.headerView;
        if (headerView != null) {
            builder.params.customTitleView = headerView;
        } else {
            builder.setIcon(menuBuilder.headerIcon).setTitle(menuBuilder.headerTitle);
        }

        builder.params.onKeyListener = tmpCurrentObject;
        tmpCurrentObject.mDialog = builder.create();
        tmpCurrentObject.mDialog.setOnDismissListener(tmpCurrentObject);
        // The window attributes are changed before show, so the dialog opens with that window type
        // and flag.
        WindowManager.LayoutParams attributes = tmpCurrentObject.mDialog.getWindow().getAttributes();
        // 1003: dialog window attached to its parent window
        attributes.type = 1003;
        attributes.flags |= 131072;
        tmpCurrentObject.mDialog.show();
        // The callback hears of the submenu only after the dialog is on screen, and true tells the
        // menu the submenu was handled.
        MenuPresenter.Callback callback = this.callback;
        if (callback != null) {
            callback.onOpenSubMenu(subMenuBuilder);
        }
        return true;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // Close notices are only forwarded; this helper tears nothing down itself.
        MenuPresenter.Callback callback = this.callback;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, z);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // The adapter maps the row position to the real menu item, past the offset and the
        // expanded item, and the menu performs it with this helper as presenter and flags 0.
        this.menuBuilder.performItemAction(this.menuAdapter.getItemData(i), this, 0);
    }

    /**
     * This presenter marks no action items and does not expand or collapse action views, so these
     * three methods return false.
     */
    @Override
    public boolean flagsActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuItemImpl menuItem) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuItemImpl menuItem) {
        return false;
    }

    final class MenuAdapter extends BaseAdapter {
        /**
         * Index of the menu's expanded item among the non-action items, or -1 when there is none;
         * that item is left out of the list.
         */
        private int expandedIndex = -1;

        @Override
        public Object getItem(int i) {
            return getItemData(i);
        }

        public MenuAdapter() {
            findExpandedIndex();
        }

        @Override
        public int getCount() {
            // Example: 5 non-action items, itemOffset 0 and an expanded item present give 5 - 0 -
            // 1 = 4 rows.
            int count = menuBuilder.getNonActionItems().size() - itemOffset;
            if (expandedIndex < 0) {
                return count;
            }
            return count - 1;
        }

        public MenuItemImpl getItemData(int i) {
            ArrayList<MenuItemImpl> items = menuBuilder.getNonActionItems();
            int i2 = i + itemOffset;
            int i3 = this.expandedIndex;
            // Positions at or past the expanded item shift by one to skip it. Example: with items
            // A, B, C, D, itemOffset 0 and C expanded at index 2, positions 0, 1 and 2 return A, B
            // and D.
            return items.get((i3 >= 0 && i2 >= i3) ? i2 + 1 : i2);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return (long) i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused, and a new one is inflated from itemLayout. Either way the
            // view must implement MenuView.ItemView, or the cast fails.
            if (view == null) {
                view = layoutInflater.inflate(itemLayout, parent, false);
            }
            ((MenuView.ItemView) view).setItemData(getItemData(position));
            return view;
        }

        private void findExpandedIndex() {
            // Items are matched by reference. If there is no expanded item, or it is not among the
            // non-action items, the index falls back to -1.
            MenuItemImpl menuItemImpl = menuBuilder.expandedItem;
            if (menuItemImpl != null) {
                ArrayList<MenuItemImpl> items = menuBuilder.getNonActionItems();
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    if (((MenuItemImpl) items.get(i)) == menuItemImpl) {
                        this.expandedIndex = i;
                        return;
                    }
                }
            }
            this.expandedIndex = -1;
        }

        @Override
        public void notifyDataSetChanged() {
            // The expanded index is recomputed before observers are told, so getCount and
            // getItemData see the current menu when the list redraws.
            findExpandedIndex();
            super.notifyDataSetChanged();
        }
    }
}
