/*
 * Shows a menu and the submenus opened from it as a stack of popup windows, placing each submenu
 * beside the row that opened it. Menus added before show() wait in pendingMenus and are opened in
 * order when show() runs; after that, addMenu opens them at once. showingPopups holds the stack
 * with the root first, and hover events post delayed actions on the handler that close the deeper
 * popup and open the hovered row's submenu. Closing a menu also closes everything above it, and
 * when the stack empties the listeners are removed and the dismiss listener is told. A global
 * layout listener on the anchor re-shows the stack on layout changes and dismisses it once the
 * anchor is gone.
 */
package app.device;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopup;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CascadingMenuPopup extends MenuPopup implements View.OnKeyListener, PopupWindow.OnDismissListener, BmapTransport{
    /**
     * True only while a hover-triggered close of a deeper submenu runs, so that onMenuClosed drops
     * that popup's exit animation and it disappears at once.
     */
    boolean isSubMenuDismissing;
    private BmapTransport.Callback callback;
    private  View anchorView;
    /**
     * Anchor captured by show(); the layout and attach listeners are registered on it and its
     * visible display frame bounds placement, while anchorView can still be changed by
     * setAnchorView.
     */
    View shownAnchor;
    /**
     * Stack of open popups, root menu at index 0 and deepest submenu last; isShowing reads the
     * first entry, getListView and getNextPlacement the last.
     */
    final List<CascadingMenuPopup.PopupEntry> showingPopups;
    private final boolean overflowOnly;
    private final int defStyleAttr;
    private final int defStyleRes;
    private int horizontalOffset;
    private boolean hasHeaderTitle;
    private int gravity;
    private boolean hasVerticalOffset;
    private int verticalOffset;
    /**
     * Side (0 or 1, see getInitialPlacement) the next submenu tries first; set on each submenu
     * shown and restored from the top entry when one closes.
     */
    private int placementSide;
    private final Context mContext;
    private int absoluteGravity;
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Menus added before the cascade is showing; show() opens them in order and then clears the
     * list.
     */
    private final List<MenuBuilder> pendingMenus;
    private boolean forceShowIcon;
    private final int menuMaxWidth;
    /**
     * Hover actions are posted here with the hovered MenuBuilder as token, so they can be
     * cancelled for one menu or all at once.
     */
    final Handler handler;
    /**
     * Observer the layout listener is registered on; null means no listener is registered, which
     * show() checks before adding one.
     */
    ViewTreeObserver treeObserver;
    private boolean hasHorizontalOffset;

    final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private final View.OnAttachStateChangeListener attachStateListener;
    private final MenuCallback menuCallback;
    private final static int ITEM_LAYOUT;

    public CascadingMenuPopup(Context context, View anchor, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
        this.pendingMenus =  new ArrayList<>();
        this.showingPopups =  new ArrayList<CascadingMenuPopup.PopupEntry>();
        // While the cascade shows and the root popup is not modal, every popup is shown again so
        // it follows the new layout, and the whole cascade is dismissed once the anchor is null or
        // no longer shown.
        this.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (CascadingMenuPopup.this.isShowing() && CascadingMenuPopup.this.showingPopups.size() > 0 && !CascadingMenuPopup.this.showingPopups.get(0).popup.mModal) {
                    View anchor = CascadingMenuPopup.this.shownAnchor;
                    if (anchor != null && anchor.isShown()) {
                        for (CascadingMenuPopup.PopupEntry popupEntry : CascadingMenuPopup.this.showingPopups) {
                            popupEntry.popup.show();
                        }
                    }else{
                        CascadingMenuPopup.this.dismiss();
                    }
                }
            }
        };
        this.attachStateListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View view) {
            }

            // When the anchor leaves its window, the layout listener is removed, from the anchor's
            // current observer if the held one is no longer alive, and this listener unregisters
            // itself; show() adds it again next time.
            @Override
            public void onViewDetachedFromWindow(final View view) {
                if (CascadingMenuPopup.this.treeObserver != null) {
                    if (!CascadingMenuPopup.this.treeObserver.isAlive()) {
                        CascadingMenuPopup.this.treeObserver = view.getViewTreeObserver();
                    }
                    CascadingMenuPopup.this.treeObserver.removeGlobalOnLayoutListener(CascadingMenuPopup.this.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
            }
        };
        this.menuCallback = new MenuCallback() {

            // Leaving a row cancels only the delayed actions posted for that row's menu.
            @Override
            public void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
                CascadingMenuPopup.this.handler.removeCallbacksAndMessages(menuBuilder);
            }

            // Entering a row cancels every pending hover action, then finds the hovered menu's
            // position in the stack; rows of menus not in the stack are ignored.
            @Override
            public void onItemHoverEnter(final MenuBuilder menuBuilder, final MenuItem menuItem) {
                CascadingMenuPopup.this.handler.removeCallbacksAndMessages(null);
                int size = CascadingMenuPopup.this.showingPopups.size();
                int i = 0;
                while (true) {
                    if (i >= size) {
                        i = -1;
                        break;
                    }
                    if (menuBuilder == CascadingMenuPopup.this.showingPopups.get(i).menu) {
                        break;
                    }
                    ++i;
                }
                if (i == -1) {
                    return;
                }
                // The entry just above the hovered menu, if any, is the open submenu that has to
                // close before another opens; e.g. hovering in the root (index 0) with one submenu
                // open picks index 1.
                int n2 = i + 1;
                final PopupEntry nextEntry = n2 < CascadingMenuPopup.this.showingPopups.size() ? CascadingMenuPopup.this.showingPopups.get(n2) : null;
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set only around this close so onMenuClosed skips the exit
                        // animation for this popup.
                        if (nextEntry != null) {
                            CascadingMenuPopup.this.isSubMenuDismissing = true;
                            nextEntry.menu.close(false);
                            CascadingMenuPopup.this.isSubMenuDismissing = false;
                        }
                        // Only enabled items that have a submenu open one; hovering any other row
                        // just closes the deeper submenu.
                        if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                            menuBuilder.performItemAction(menuItem, null, 4);
                        }
                    }
                };
                // open the submenu after a short hover delay
                CascadingMenuPopup.this.handler.postAtTime(runnable, menuBuilder, SystemClock.uptimeMillis() + 200L);
            }
        };
        this.gravity = 0;
        this.absoluteGravity = 0;
        this.mContext = context;
        this.anchorView = anchor;
        this.defStyleAttr = popupStyleAttr;
        this.defStyleRes = popupStyleRes;
        this.overflowOnly = overflowOnly;
        this.forceShowIcon = false;
        this.placementSide = this.getInitialPlacement();
        final Resources resources = context.getResources();
        // Each menu's measured width is capped at the larger of half the screen width and the
        // preference dialog width; e.g. on a 1080-pixel-wide screen the cap is at least 540.
        this.menuMaxWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        this.handler = new Handler();
    }

    @Override
    public final void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    /**
     * Builds one popup per menu level: hover events go to menuCallback, item clicks to this class
     * and dismissal to onDismiss, anchored on anchorView with the current absolute gravity.
     */
    private MenuPopupWindow createPopup() {
        final MenuPopupWindow popupWindow = new MenuPopupWindow(this.mContext, this.defStyleAttr, this.defStyleRes);
        popupWindow.mHoverListener = this.menuCallback;
        popupWindow.mItemClickListener = this;
        popupWindow.setOnDismissListener(this);
        popupWindow.mDropDownAnchorView = this.anchorView;
        popupWindow.mDropDownGravity = this.absoluteGravity;
        popupWindow.setModal(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        return popupWindow;
    }

    @Override
    public final void show() {
        // Calling show() again while the root popup is up does nothing.
        if (this.isShowing()) {
            return;
        }
        // Pending menus open in the order they were added; the first becomes the root and later
        // ones are placed as submenus when their opening row is found.
        final Iterator<MenuBuilder> iterator = this.pendingMenus.iterator();
        while (iterator.hasNext()) {
            this.showSubMenu(iterator.next());
        }
        this.pendingMenus.clear();
        this.shownAnchor = this.anchorView;
        if (this.shownAnchor != null) {
            // The layout listener is added only when no observer was held, so repeated show()
            // calls don't register it twice; the observer reference is refreshed either way.
            final boolean b = this.treeObserver == null;
            this.treeObserver = this.shownAnchor.getViewTreeObserver();
            if (b) {
                this.treeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
            }
            this.shownAnchor.addOnAttachStateChangeListener(this.attachStateListener);
        }
    }

    @Override
    public final void dismiss() {
        final int size = this.showingPopups.size();
        if (size > 0) {
            // Works on a snapshot of the stack, dismissing from the deepest popup down to the root
            // and skipping popups whose windows are already hidden.
            final PopupEntry[] array = this.showingPopups.toArray(new PopupEntry[size]);
            for (int i = size - 1; i >= 0; --i) {
                final PopupEntry popupEntry = array[i];
                if (popupEntry.popup.mPopup.isShowing()) {
                    popupEntry.popup.dismiss();
                }
            }
        }
    }

    @Override
    public final boolean isShowing() {
        // Showing is judged only by the root popup's window; an empty stack counts as not showing.
        return this.showingPopups.size() > 0 && this.showingPopups.get(0).popup.mPopup.isShowing();
    }

    @Override
    public final void onDismiss() {
        // Finds the lowest popup whose window has gone and closes its menu with close(false); if
        // all windows are still showing, nothing happens.
        final int size = this.showingPopups.size();
        int i = 0;
        PopupEntry popupEntry;
        while (true) {
            if (i >= size) {
                popupEntry = null;
                break;
            }
            popupEntry = this.showingPopups.get(i);
            if (!popupEntry.popup.mPopup.isShowing()) {
                break;
            }
            ++i;
        }
        if (popupEntry != null) {
            popupEntry.menu.close(false);
        }
    }

    @Override
    public final void updateMenuView(boolean cleared) {
        final Iterator<PopupEntry> iterator = this.showingPopups.iterator();
        while (iterator.hasNext()) {
            // Tells the menu adapter of every open list that its data changed so the rows redraw.
            toMenuAdapter(iterator.next().popup.mDropDownList.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder menu) {
        // A submenu already in the stack only gets focus on its list; otherwise it is added and
        // the callback told when it has visible items (true), while one without visible items
        // returns false.
        Iterator<PopupEntry> iterator = this.showingPopups.iterator();
        PopupEntry popupEntry;
        do {
            if (iterator.hasNext()) {
                popupEntry = iterator.next();
            } else {
                if (menu.hasVisibleItems()) {
                    this.addMenu(menu);
                    if (this.callback != null) {
                        this.callback.onOpenSubMenu(menu);
                    }
                    return true;
                }
                return false;
            }
        }
        while (menu != popupEntry.menu);
        popupEntry.popup.mDropDownList.requestFocus();
        return true;
    }

    @Override
    public final void onMenuClosed(MenuBuilder menuBuilder, boolean closeAllMenus) {
        // Locates the closed menu in the stack; a menu that isn't shown is ignored.
        final int size = this.showingPopups.size();
        int n = 0;
        while (true) {
            if (n >= size) {
                n = -1;
                break;
            }
            if (menuBuilder == this.showingPopups.get(n).menu) {
                break;
            }
            ++n;
        }
        if (n < 0) {
            return;
        }
        final int n2 = n + 1;
        // The entry directly above is closed first, so deeper submenus go before this one.
        if (n2 < this.showingPopups.size()) {
            this.showingPopups.get(n2).menu.close(false);
        }
        final PopupEntry popupEntry = this.showingPopups.remove(n);
        // The entry leaves the stack and its menu stops reporting to this presenter before its
        // window is dismissed.
        popupEntry.menu.removeMenuPresenter(this);
        // For hover-driven closes the exit transition (API 23 and up) and the animation are
        // cleared so the old submenu vanishes before the next one opens.
        if (this.isSubMenuDismissing) {
            final MenuPopupWindow popup = popupEntry.popup;
            if (Build.VERSION.SDK_INT >= 23) {
                popup.mPopup.setExitTransition(null);
            }
            popupEntry.popup.mPopup.setAnimationStyle(0);
        }
        popupEntry.popup.dismiss();
        // The next submenu's starting side comes from the top remaining entry, e.g. if that
        // submenu was placed on the left (0) the next one tries left first; with no entries left
        // it resets to the initial side.
        final int size2 = this.showingPopups.size();
        if (size2 > 0) {
            this.placementSide = this.showingPopups.get(size2 - 1).position;
        }else{
            this.placementSide = this.getInitialPlacement();
        }
        // Closing the last menu tears the cascade down: remaining windows dismissed, callback told
        // with closeAllMenus true, layout and attach listeners removed, dismiss listener notified;
        // this path needs shownAnchor from show() and a listener from setOnDismissListener.
        if (size2 == 0) {
            this.dismiss();
            if (this.callback != null) {
                this.callback.onCloseMenu(menuBuilder, true);
            }
            if (this.treeObserver != null) {
                if (this.treeObserver.isAlive()) {
                    this.treeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
                }
                this.treeObserver = null;
            }
            this.shownAnchor.removeOnAttachStateChangeListener(this.attachStateListener);
            this.dismissListener.onDismiss();
            return;
        }
        // With closeAllMenus set, the root menu is closed as well.
        if (closeAllMenus) {
            this.showingPopups.get(0).menu.close(false);
        }
    }

    @Override
    protected final boolean isSubMenuTriggerEnabled() {
        return false;
    }

    @Override
    public final boolean isPopupPinned() {
        return false;
    }

    @Override
    public final void setGravity(int newGravity) {
        // Absolute gravity is recomputed only on change, resolving start and end against the
        // anchor's layout direction; popups already created keep the gravity they were given.
        if (this.gravity != newGravity) {
            this.gravity = newGravity;
            this.absoluteGravity = GravityCompat.getAbsoluteGravity(newGravity, ViewCompat.getLayoutDirection(this.anchorView));
        }
    }

    @Override
    public final void setAnchorView(View anchorView) {
        // A new anchor also re-resolves the stored gravity against that anchor's layout direction.
        if (this.anchorView != anchorView) {
            this.anchorView = anchorView;
            this.absoluteGravity = GravityCompat.getAbsoluteGravity(this.gravity, ViewCompat.getLayoutDirection(this.anchorView));
        }
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final ListView getListView() {
        // Returns the list of the deepest open popup, or null before anything is shown.
        if (this.showingPopups.isEmpty()) {
            return null;
        }
        final List<PopupEntry> showingPopups = this.showingPopups;
        return showingPopups.get(showingPopups.size() - 1).popup.mDropDownList;
    }

    @Override
    public final void setHorizontalOffset(int horizontalOffset) {
        // The has-flags tell an explicit offset of 0 apart from none; these offsets apply only to
        // the root popup, since submenus compute their own.
        this.hasHorizontalOffset = true;
        this.horizontalOffset = horizontalOffset;
    }

    @Override
    public final void setVerticalOffset(int verticalOffset) {
        this.hasVerticalOffset = true;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public final void setHeaderEnabled(boolean hasHeaderTitle) {
        this.hasHeaderTitle = hasHeaderTitle;
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        // A key-up of the menu key in any open list dismisses the whole cascade and consumes the
        // event; every other key passes through.
        if (keyEvent.getAction() == 1 && keyCode == 82) {
            this.dismiss();
            return true;
        }
        return false;
    }

    // 0 places submenus to the left, 1 to the right
    private int getInitialPlacement() {
        // An RTL anchor starts submenus on the left, any other layout direction on the right.
        return (ViewCompat.getLayoutDirection(anchorView) == 1) ? 0 : 1;
    }

    /**
     * Keeps the current side if a submenu of this width fits beside the top list inside the
     * anchor's visible frame, else switches; e.g. trying right with the list at x 600, 300 wide, a
     * 250-wide submenu and frame right 1080 gives 1150 > 1080, so left (0).
     */
    private int getNextPlacement(final int width) {
        final List<PopupEntry> showingPopups = this.showingPopups;
        final ListView listView = showingPopups.get(showingPopups.size() - 1).popup.mDropDownList;
        final int[] array = new int[2];
        listView.getLocationOnScreen(array);
        final Rect rect = new Rect();
        this.shownAnchor.getWindowVisibleDisplayFrame(rect);
        if (this.placementSide == 1) {
            if (array[0] + listView.getWidth() + width > rect.right) {
                return 0;
            }
            return 1;
        }
        if (array[0] - width < 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void addMenu(final MenuBuilder menuBuilder) {
        // The menu reports to this presenter at once; if the cascade is up it opens immediately,
        // otherwise it waits in pendingMenus for show().
        menuBuilder.addMenuPresenter(this, this.mContext);
        if (this.isShowing()) {
            this.showSubMenu(menuBuilder);
            return;
        }
        this.pendingMenus.add(menuBuilder);
    }

    private void showSubMenu(final MenuBuilder menuBuilder) {
        final LayoutInflater from = LayoutInflater.from(this.mContext);

        final MenuAdapter menuAdapter = new MenuAdapter(menuBuilder, from, this.overflowOnly, ITEM_LAYOUT);
        // Only a menu opened before the cascade is up uses the forced-icon setting; menus opened
        // while it is up reserve icon space only if shouldPreserveIconSpacing says so.
        if (!isShowing() && this.forceShowIcon) {
            menuAdapter.mForceShowIcon = true;
        } else if (isShowing()) {
            menuAdapter.mForceShowIcon = MenuPopup.shouldPreserveIconSpacing(menuBuilder);
        }
        // The width is measured once from the adapter, capped at menuMaxWidth, and becomes the
        // popup's content width.
        int menuWidth = measureMenuWidth(menuAdapter, null, this.mContext, this.menuMaxWidth);
        final MenuPopupWindow popup = this.createPopup();
        popup.setAdapter(menuAdapter);
        popup.setContentWidth(menuWidth);
        popup.mDropDownGravity = this.absoluteGravity;
        PopupEntry popupEntry;
        View parentView;
        // A parent view exists only when the top open menu has a visible row that opens this menu;
        // without one, the menu is placed like the root.
        if (this.showingPopups.size() > 0) {
            final List<PopupEntry> showingPopups = this.showingPopups;
            popupEntry = showingPopups.get(showingPopups.size() - 1);
            parentView = findParentView(popupEntry, menuBuilder);
        } else {
            popupEntry = null;
            parentView = null;
        }
        if (parentView != null) {
            // Submenus let outside touches reach the other popups and appear without an enter
            // transition.
            popup.setTouchModal(false);
            popup.setEnterTransition(null);
            final int nextPlacement = this.getNextPlacement(menuWidth);
            boolean showOnRight;
            if (nextPlacement == 1) {
                showOnRight = true;
            } else {
                showOnRight = false;
            }
            this.placementSide = nextPlacement;
            int offsetY;
            int offsetX;
            // From API 26 the popup anchors directly on the parent row; earlier versions stay on
            // anchorView and turn the row's screen position into offsets from it, comparing right
            // edges when gravity is right.
            if (Build.VERSION.SDK_INT >= 26) {
                popup.mDropDownAnchorView = parentView;
                offsetY = (offsetX = 0);
            }else{
                final int[] array = new int[2];
                this.anchorView.getLocationOnScreen(array);
                final int[] array2 = new int[2];
                parentView.getLocationOnScreen(array2);
                if ((this.absoluteGravity & 7) == 5) {
                    array[0] += this.anchorView.getWidth();
                    array2[0] += parentView.getWidth();
                }
                offsetX = array2[0] - array[0];
                offsetY = array2[1] - array[1];
            }
            int x;
            // E.g. with left gravity, showing right, a 300-wide parent row and offsetX 0, x is 300
            // so the submenu starts at the row's right edge; showing left gives -menuWidth so it
            // ends at the left edge. With the right-gravity bits set the two widths swap roles.
            if ((this.absoluteGravity & 5) == 5) {
                if (showOnRight) {
                    x = offsetX + menuWidth;
                }else{
                    x = offsetX - parentView.getWidth();
                }
            }else if (showOnRight) {
                x = offsetX + parentView.getWidth();
            }else {
                x = offsetX - menuWidth;
            }
            popup.mDropDownHorizontalOffset = x;
            popup.setOverlapAnchor(true);
            popup.setVerticalOffset(offsetY);
        }else {
            // The root popup uses only caller-set offsets and the epicenter bounds.
            if (this.hasHorizontalOffset) {
                popup.mDropDownHorizontalOffset = this.horizontalOffset;
            }
            if (this.hasVerticalOffset) {
                popup.setVerticalOffset(this.verticalOffset);
            }
            popup.setEpicenterBounds(this.epicenterBounds);
        }
        // The entry stores the side chosen here and is pushed before show(), so isShowing and
        // later placements see it.
        final CascadingMenuPopup.PopupEntry popupEntry2 = new PopupEntry(popup, menuBuilder, this.placementSide);
        this.showingPopups.add(popupEntry2);
        popup.show();
        final ListView listView = popup.mDropDownList;
        listView.setOnKeyListener(this);
        // Only the root menu gets a header, and only when headers are enabled and the menu has a
        // title; the header row is not selectable, and show() runs again so the open popup takes
        // in the added row.
        if (popupEntry == null && this.hasHeaderTitle && menuBuilder.mHeaderTitle != null) {
            final FrameLayout frameLayout = (FrameLayout)from.inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
            final TextView textView = (TextView)frameLayout.findViewById(android.R.id.title);
            frameLayout.setEnabled(false);
            textView.setText(menuBuilder.mHeaderTitle);
            listView.addHeaderView(frameLayout, null, false);
            popup.show();
        }
    }

    /**
     * Linear scan of the parent's items for the one whose submenu is this exact instance; null if
     * there is none.
     */
    private static MenuItem findSubMenuItem(MenuBuilder parent, MenuBuilder subMenu) {
        int size = parent.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = parent.getItem(i);
            if (item.hasSubMenu() && subMenu == item.getSubMenu()) {
                return item;
            }
        }
        return null;
    }

    // returns the visible row of the parent list that opened the given submenu
    private static View findParentView(PopupEntry parentEntry, MenuBuilder subMenu) {
        MenuItem item = findSubMenuItem(parentEntry.menu, subMenu);
        if (item == null) {
            return null;
        }
        ListView listView = parentEntry.popup.mDropDownList;
        ListAdapter adapter = listView.getAdapter();
        // Header rows shift list positions, so the menu adapter is unwrapped and the header count
        // kept for the index math.
        boolean hasHeaders = adapter instanceof HeaderViewListAdapter;
        int i = 0;
        int headersCount;
        MenuAdapter wrappedAdapter;
        if (hasHeaders) {
            HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
            headersCount = headerAdapter.getHeadersCount();
            wrappedAdapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
        } else {
            wrappedAdapter = (MenuAdapter) adapter;
            headersCount = 0;
        }
        int count = wrappedAdapter.getCount();
        while (true) {
            if (i >= count) {
                i = -1;
                break;
            }
            if (item == wrappedAdapter.getItemAt(i)) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return null;
        }
        // The adapter position becomes an index among the visible rows, e.g. item 5 with 1 header
        // and first visible position 2 gives child 4; a row scrolled out of view gives null.
        int childIndex = i + headersCount - listView.getFirstVisiblePosition();
        if (childIndex >= 0 && childIndex < listView.getChildCount()) {
            return listView.getChildAt(childIndex);
        }
        return null;
    }

    static {
        // Row layout used by every menu adapter this class builds.
        ITEM_LAYOUT = R.layout.abc_cascading_menu_item_layout;
    }
    /**
     * Holds one open level: its popup, its menu and the side it was placed on, which onMenuClosed
     * restores as placementSide.
     */
    static final class PopupEntry
    {
        public final int position;
        public final MenuBuilder menu;
        public final MenuPopupWindow popup;
        public PopupEntry(MenuPopupWindow popup, MenuBuilder menu, int position) {
            this.popup = popup;
            this.menu = menu;
            this.position = position;
        }
    }
}
