package app.device;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ListMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Handles the key, click and dismiss events of a dialog that shows a menu.
 */
final class DialogEventHandler  implements DialogInterface.OnClickListener,
    DialogInterface.OnDismissListener, DialogInterface.OnKeyListener,
    MenuPresenter.Callback
{

  /**
   * {@link MenuPresenter.Callback} event listener.
   */
  private MenuPresenter.Callback mListener;
  /**
   * {@link AlertDialog} instance reference.
   */
  AlertDialog mDialog;

  /**
   * {@link MenuBuilder} instance reference.
   */
  MenuBuilder mMenu;
  /**
   * {@link ListMenuPresenter} instance reference.
   */
  ListMenuPresenter mListView;

  /**
   * Creates the event handler for the given menu.
   * @param menu The menu whose dialog events are handled.
   */
  public DialogEventHandler(final MenuBuilder menu)
  {
    // mDialog and mListView are not set here. They must be assigned before the key, dismiss or
    // click callbacks fire.
    this.mMenu = menu;
  }
  /**
   * Method called when key is pressed.
   * @param dialog The current dialog.
   * @param keyCode The code of the key that was clicked.
   * @param event The {@link KeyEvent} that was pressed.
   * @return true, if successful.
   */
  @Override
  public final boolean onKey(final DialogInterface dialog, final int keyCode,
                             final KeyEvent event)
  {
    // Both the menu key and the back key close the menu, but only on a tracked press-then-release
    // sequence.
    if ((keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_BACK))
    {
      // Starts tracking only the first down event, so a held key that repeats does not restart
      // tracking.
      if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0))
      {
        final Window win = this.mDialog.getWindow();
        if (win != null) {
          final View decor = win.getDecorView();
          if (decor != null) {
            final KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
            if (ds != null) {
              ds.startTracking(event, this);
              return true;
            }
          }
        }
      } else if ((event.getAction() == KeyEvent.ACTION_UP) && (!event.isCanceled()))
      {
        final Window win = this.mDialog.getWindow();
        if (win != null) {
          final View decor = win.getDecorView();
          if (decor != null) {
            final KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
            // Closes the menu only if this same key press was tracked, which ignores a release
            // whose press went elsewhere.
            if ((ds != null) && (ds.isTracking(event))) {
              this.mMenu.close(true);
              dialog.dismiss();
              return true;
            }
          }
        }
      }
    }
    // All other keys, and any event that could not be tracked, are offered to the menu as
    // shortcuts.
    return this.mMenu.performShortcut(keyCode, event, 0);
  }
  /**
   * Method called when dialog is dismissed.
   * @param dialog The current dialog.
   */
  @Override
  public final void onDismiss(final DialogInterface dialog)
  {
    // Passes true so the presenter treats dismissing the dialog as closing every menu.
    this.mListView.onCloseMenu(this.mMenu, true);
  }
  /**
   * Called when a menu closes.
   * @param menu The menu that closed.
   * @param allMenusAreClosing Whether all menus are closing.
   */
  @Override
  public final void onCloseMenu(final MenuBuilder menu,
                                final boolean allMenusAreClosing)
  {
    // Dismisses the dialog only when every menu is closing or this handler's own menu closed, so
    // closing a submenu leaves it open.
    if ((allMenusAreClosing || (menu == this.mMenu)) && (this.mDialog != null)) {
      this.mDialog.dismiss();
    }
    if (this.mListener != null) {
      this.mListener.onCloseMenu(menu, allMenusAreClosing);
    }
  }
  /**
   * Called when a submenu opens.
   * @param menu The submenu menu that opened.
   * @return true, if successful.
   */
  @Override
  public final boolean onOpenSubMenu(final MenuBuilder menu)
  {
    // Without a listener, no submenu is opened.
    return (this.mListener != null) && (this.mListener.onOpenSubMenu(menu));
  }
  /**
   * Method called when item is clicked.
   * @param dialog The current dialog.
   * @param position The position in the dialog that was clicked.
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int position)
  {
    // The adapter holds {@link MenuItemImpl} items, so the item is cast without further checks.
    MenuItemImpl item = (MenuItemImpl)this.mListView.getAdapter().getItem(position);
    // Passes no sub-presenter and no flags.
    this.mMenu.performItemAction(item, null, 0);
  }
}
