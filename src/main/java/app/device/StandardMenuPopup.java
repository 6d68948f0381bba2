/*
 * Presents a MenuBuilder as a dropdown list anchored to a view. show() wires the popup to the
 * anchor, measures item width once, optionally adds a header, and displays it. Layout and detach
 * listeners on the anchor keep the popup following the anchor, or dismiss it when the anchor
 * disappears. onDismiss removes those listeners, closes the menu and forwards to any external
 * dismiss listener. Sub-menus open in a separate helper that takes over the callback and dismiss
 * listener. After the first dismissal, the instance cannot be shown again.
 */
package app.device;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;
import androidx.core.view.ViewCompat;

final class StandardMenuPopup extends BaseMenuPresenter2 implements View.OnKeyListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, BmapTransport {
    private static final int itemLayoutRes = R.layout.abc_popup_menu_item_layout;
    private BmapTransport.Callback callback;
    private final Context mContext;
    /**
     * Set in onDismiss and never cleared. Afterwards isShowing stays false and show() throws, so
     * each instance serves a single showing.
     */
    private boolean dismissed;
    private final MenuBuilder menu;
    private final MenuAdapter adapter;
    private final boolean overflowOnly;
    private final int popupStyleAttr;
    private final int popupStyleRes;
    final MenuPopupWindow popup;
    /**
     * The upper bound passed to the content width measurement.
     */
    private final int popupMaxWidth;
    private PopupWindow.OnDismissListener dismissListener;
    private View anchor;
    /**
     * The cached measurement, valid while itemsChanged is true.
     */
    private int contentWidth;
    View attachedAnchor;
    /**
     * Non-null while globalLayoutListener is registered. show() relies on this to avoid adding the
     * listener twice.
     */
    ViewTreeObserver viewTreeObserver;
    /**
     * True means contentWidth already holds the measurement for the current items. onItemsChanged
     * clears it, forcing a re-measure on the next show().
     */
    private boolean itemsChanged;
    private int gravity = 0;
    private boolean headerEnabled;
    /**
     * On each layout pass while the popup is showing and non-modal, re-shows it so it follows the
     * anchor, or dismisses it once the anchor is gone or hidden.
     */
    final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            if (StandardMenuPopup.this.isShowing() && !StandardMenuPopup.this.popup.modal) {
                View anchor = StandardMenuPopup.this.attachedAnchor;
                if (anchor != null && anchor.isShown()) {
                    StandardMenuPopup.this.popup.show();
                } else {
                    StandardMenuPopup.this.dismiss();
                }
            }
        }
    };
    private final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public final void onViewAttachedToWindow(View v) {
        }

        @Override
        public final void onViewDetachedFromWindow(View v) {
            // The observer captured in show() may be dead after detach, so it is re-fetched from
            // the detaching view before the layout listener is removed. This attach listener then
            // removes itself.
            if (StandardMenuPopup.this.viewTreeObserver != null) {
                if (!StandardMenuPopup.this.viewTreeObserver.isAlive()) {
                    StandardMenuPopup.this.viewTreeObserver = v.getViewTreeObserver();
                }
                StandardMenuPopup.this.viewTreeObserver.removeGlobalOnLayoutListener(StandardMenuPopup.this.globalLayoutListener);
            }
            v.removeOnAttachStateChangeListener(this);
        }
    };

    public StandardMenuPopup(Context context, MenuBuilder menu, View anchor, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
        mContext = context;
        this.menu = menu;
        this.overflowOnly = overflowOnly;
        LayoutInflater inflater = LayoutInflater.from(context);
        adapter = new MenuAdapter(menu, inflater, this.overflowOnly, itemLayoutRes);
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;

        Resources res = context.getResources();
        // Takes half the screen width or the preference dialog width, whichever is larger. On a
        // 1080-pixel-wide screen that is 540, unless the dimension is larger.
        popupMaxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2, res.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        this.anchor = anchor;

        popup = new MenuPopupWindow(mContext, this.popupStyleAttr, this.popupStyleRes);

        // Register this presenter with the menu
        menu.addPresenter(this, context);
    }

    @Override
    public final void setForceShowIcon(boolean forceShow) {
        adapter.forceShowIcon = forceShow;
    }

    @Override
    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Does nothing while already showing. After dismissal, or without an anchor, it throws
     * IllegalStateException, with the same message in both cases.
     */
    @Override
    public final void show() {
        int contentWidth;

        boolean shown = true;
        if (!isShowing()) {
            if (!dismissed) {
                if (anchor != null) {
                    attachedAnchor = anchor;
                    popup.setOnDismissListener(this);
                    MenuPopupWindow menuPopupWindow = popup;
                    menuPopupWindow.itemClickListener = this;
                    menuPopupWindow.makeModal();
                    View anchor = attachedAnchor;
                    // The observer is re-fetched every time, but the layout listener is added only
                    // when none is registered yet.
                    boolean addGlobalListener = viewTreeObserver == null;
                    viewTreeObserver = anchor.getViewTreeObserver(); // Refetch in case it changed
                    if (addGlobalListener) {
                        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
                    }
                    anchor.addOnAttachStateChangeListener(attachStateListener);

                    ListPopup listPopup = popup;
                    listPopup.anchorView = anchor;
                    listPopup.gravity = gravity;

                    // Measures the adapter's items at most once, until onItemsChanged invalidates
                    // the cache.
                    if (!itemsChanged) {
                        contentWidth = StandardMenuPopup.measureContentWidth(adapter, null, mContext, popupMaxWidth);
                        this.contentWidth = contentWidth;
                        itemsChanged = true;
                    }
                    contentWidth = this.contentWidth;
                    this.popup.setContentWidth(contentWidth);
                    this.popup.disableInputMethod();
                    this.popup.setEpicenterBounds(epicenterBounds);
                    this.popup.show();
                    ListView listView = this.popup.listView;
                    listView.setOnKeyListener(this);
                    // A header is added only when headers are enabled and the menu has a title. It
                    // is disabled and not selectable.
                    if (headerEnabled && menu.headerTitle != null) {
                        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
                        TextView textView = frameLayout.findViewById(android.R.id.title);
                        if (textView != null) {
                            textView.setText(menu.headerTitle);
                        }
                        frameLayout.setEnabled(false);
                        listView.addHeaderView(frameLayout, null, false);
                    }
                    this.popup.setAdapter(adapter);
                    this.popup.show();
                } else {
                    shown = false;
                }
            } else {
                shown = false;
            }
        }
        if (!shown) {
            throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
        }
    }

    @Override
    public final void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public final boolean isShowing() {
        // Returns false once dismissed, whatever the window reports.
        return !dismissed && popup.popupWindow.isShowing();
    }

    @Override
    public final void onDismiss() {
        // Marks the popup as dismissed before tearing down, closes the menu and unregisters both
        // anchor listeners. A dead observer is swapped for the anchor's current one so the removal
        // reaches a live observer. The external dismiss listener is called last.
        dismissed = true;
        menu.close();
        if (viewTreeObserver != null) {
            if (!viewTreeObserver.isAlive()) {
                viewTreeObserver = attachedAnchor.getViewTreeObserver();
            }
            viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
            viewTreeObserver = null;
        }
        attachedAnchor.removeOnAttachStateChangeListener(attachStateListener);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public final void onItemsChanged(boolean combine) {
        // Invalidates the cached width so the next show() measures again.
        itemsChanged = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setCallback(BmapTransport.Callback cb) {
        callback = cb;
    }

    /**
     * Opens a sub-menu that has visible items in a new helper at the same anchor. The helper
     * receives the callback and takes over the dismiss listener, which is cleared here, and then
     * this menu is closed.
     */
    @Override
    public final boolean showSubMenu(SubMenuBuilder subMenu) {
        if (subMenu.hasVisibleItems()) {
            MenuPopupHelper2 subPopup = new MenuPopupHelper2(mContext, subMenu, attachedAnchor, overflowOnly, popupStyleAttr, popupStyleRes);
            subPopup.setCallback(callback);
            subPopup.setForceShowIcon(BaseMenuPresenter2.shouldForceShowIcon(subMenu));
            subPopup.dismissListener = dismissListener;
            dismissListener = null;
            menu.closeMenu(false);

            int horizontalOffset = popup.horizontalOffset;
            int verticalOffset = popup.getVerticalOffset();
            // Mask 7 keeps the horizontal gravity, and 5 is RIGHT once START and END are resolved
            // by layout direction. For example, with an offset of 10, END gravity in a
            // left-to-right layout and a 200-pixel anchor, the sub-menu is placed at 210.
            if ((Gravity.getAbsoluteGravity(this.gravity, ViewCompat.getLayoutDirection(anchor)) & 7) == 5) {
                horizontalOffset += anchor.getWidth();
            }
            if (!subPopup.isShowing()) {
                // A helper without an anchor view cannot be shown, so false is returned without
                // notifying the callback. By then the dismiss listener has already moved and this
                // menu is closed.
                if (subPopup.anchorView == null) {
                    return false;
                }
                subPopup.showAt(horizontalOffset, verticalOffset, true, true);
            }
            if (callback != null) {
                callback.onOpenSubMenu(subMenu);
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of the MENU key is consumed, and it closes the popup. All other keys
        // pass through.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public final void onMenuClosed(MenuBuilder menu, boolean bmapTransport) {
        // Closes reported for any other menu are ignored.
        if (menu != this.menu) {
            return;
        }
        dismiss();
        if (callback != null) {
            callback.onCloseMenu(menu, bmapTransport);
        }
    }

    @Override
    public final boolean isSubMenuExpanded() {
        return false;
    }

    @Override
    public final void setAnchorView(View anchor) {
        // Read by the next show() and by showSubMenu's gravity check. A popup that is already
        // showing keeps following attachedAnchor.
        this.anchor = anchor;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public final ListView getListView() {
        return popup.listView;
    }

    @Override
    public final void setHorizontalOffset(int x) {
        // Offsets are written straight to the popup, and showSubMenu reads them back to place a
        // sub-menu.
        popup.horizontalOffset = x;
    }

    @Override
    public final void setVerticalOffset(int y) {
        popup.setVerticalOffset(y);
    }

    @Override
    public final void setHeaderEnabled(boolean enabled) {
        headerEnabled = enabled;
    }
}
