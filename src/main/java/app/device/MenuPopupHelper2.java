/*
 * Lazily creates and shows a menu popup anchored to a view, choosing a cascading or a standard
 * popup from the real display size. Settings such as the callback and forced icons are stored
 * here, pushed to any live popup and reapplied when a new one is built. Dismissal clears the
 * cached popup and then notifies an optional listener, so the next show builds a fresh popup with
 * the current settings.
 */
package app.device;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import androidx.core.view.GravityCompat;

public class MenuPopupHelper2 {
   /**
    * Kept so that popups built later receive the same callback.
    */
   private PopupPresenter.Callback callback;
   private final Context mContext;
   /**
    * Defaults to 8388611 (Gravity.START). It is read when a popup is built and when showAt
    * computes offsets.
    */
   protected int gravity;
   private boolean forceShowIcon;
   /**
    * Optional outside listener, notified after the popup reference is cleared.
    */
   PopupWindow.OnDismissListener dismissListener;
   private final int defStyleAttr;
   private final boolean overflowOnly;
   /**
    * The cached popup: null until getPopup builds one, and reset to null on each dismissal.
    */
   private MenuPopup popup;
   /**
    * Given to every popup that is created. It routes dismissal through onDismiss, so subclass
    * overrides of onDismiss still run.
    */
   private final PopupWindow.OnDismissListener onDismissListener;
   protected View anchorView;
   private final MenuModel menu;
   private final int defStyleRes;

   public MenuPopupHelper2(Context context, MenuModel menu, View anchorView, boolean overflowOnly, int defStyleAttr) {
      // Delegates with defStyleRes set to 0.
      this(context, menu, anchorView, overflowOnly, defStyleAttr, 0);
   }

   public MenuPopupHelper2(Context context, MenuModel menu, View anchorView, boolean overflowOnly, int defStyleAttr, int defStyleRes) {
      super();
      this.gravity = 8388611;
      this.onDismissListener = new PopupWindow.OnDismissListener() {
         @Override
         public final void onDismiss() {
            MenuPopupHelper2.this.onDismiss();
         }
      };
      this.mContext = context;
      this.menu = menu;
      this.anchorView = anchorView;
      this.overflowOnly = overflowOnly;
      this.defStyleAttr = defStyleAttr;
      this.defStyleRes = defStyleRes;
   }

   public final void setForceShowIcon(boolean forceShowIcon) {
      // Stores the flag for future popups and forwards it to the current one, if any.
      this.forceShowIcon = forceShowIcon;
      MenuPopup current = this.popup;
      if (current != null) {
         current.setForceShowIcon(forceShowIcon);
      }

   }

   public final MenuPopup getPopup() {
      if (this.popup == null) {
         WindowManager windowManager = (WindowManager)this.mContext.getSystemService("window");
         Display display = windowManager.getDefaultDisplay();
         Point size = new Point();
         if (Build.VERSION.SDK_INT >= 17) {
            // From API 17 the real size includes system decorations. Older versions fall back to
            // getSize.
            display.getRealSize(size);
         } else {
            display.getSize(size);
         }

         boolean cascading;
         // Cascading submenus are used only when the smallest screen side is wide enough.
         if (Math.min(size.x, size.y) >= this.mContext.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
            cascading = true;
         } else {
            cascading = false;
         }

         MenuPopup created;
         if (cascading) {
            // The cascading popup is built without the menu, which addMenu supplies below just as
            // for the standard popup.
            created = new CascadingMenuPopup(this.mContext, this.anchorView, this.defStyleAttr, this.defStyleRes, this.overflowOnly);
         } else {
            created = new StandardMenuPopup(this.mContext, this.menu, this.anchorView, this.defStyleAttr, this.defStyleRes, this.overflowOnly);
         }

         // Every stored setting is applied before the popup is cached, so changes made while no
         // popup existed still take effect.
         created.addMenu(this.menu);
         created.setOnDismissListener(this.onDismissListener);
         created.setAnchorView(this.anchorView);
         created.setCallback(this.callback);
         created.setForceShowIcon(this.forceShowIcon);
         created.setGravity(this.gravity);
         this.popup = created;
      }

      return this.popup;
   }

   /**
    * Returns true if the popup was already showing or is shown now. It returns false, showing
    * nothing, only when there is no anchor view.
    */
   public final boolean showAnchored() {
      if (this.isShowing()) {
         return true;
      } else if (this.anchorView == null) {
         return false;
      } else {
         // Shows with no offsets and no title.
         this.showAt(0, 0, false, false);
         return true;
      }
   }

   final void showAt(int x, int y, boolean useOffsets, boolean showTitle) {
      // Builds the popup if needed. Offsets and the epicenter are set only when useOffsets is
      // true.
      MenuPopup menuPopup = this.getPopup();
      menuPopup.setShowTitle(showTitle);
      if (useOffsets) {
         int horizontalOffset = x;
         // With right-aligned gravity the offset is measured from the anchor's right edge.
         if ((GravityCompat.getAbsoluteGravity(this.gravity, ViewUtils.getLayoutDirection(this.anchorView)) & 7) == 5) {
            // For example, x 0 with an anchor 200 px wide gives an offset of -200.
            horizontalOffset = x - this.anchorView.getWidth();
         }

         menuPopup.setHorizontalOffset(horizontalOffset);
         menuPopup.setVerticalOffset(y);
         // The epicenter is a 48 dp square centred on the offset point. At density 2.0, halfSize
         // is 48, so offset 10 and y 20 give bounds (-38, -28, 58, 68).
         int halfSize = (int)(this.mContext.getResources().getDisplayMetrics().density * 48.0F / 2.0F);
         menuPopup.epicenterBounds = new Rect(horizontalOffset - halfSize, y - halfSize, horizontalOffset + halfSize, y + halfSize);
      }

      menuPopup.show();
   }

   public final void dismiss() {
      // Does nothing unless a popup exists and is showing.
      if (this.isShowing()) {
         this.popup.dismiss();
      }

   }

   protected void onDismiss() {
      // Dropping the reference makes the next getPopup rebuild the popup with the current gravity,
      // anchor and callback.
      this.popup = null;
      PopupWindow.OnDismissListener listener = this.dismissListener;
      if (listener != null) {
         listener.onDismiss();
      }

   }

   public final boolean isShowing() {
      boolean showing;
      // False when no popup has been built, or after a dismissal cleared it.
      if (this.popup != null && this.popup.isShowing()) {
         showing = true;
      } else {
         showing = false;
      }

      return showing;
   }

   public final void setCallback(PopupPresenter.Callback callback) {
      // Stored for later popups and forwarded to the current one, if any.
      this.callback = callback;
      MenuPopup current = this.popup;
      if (current != null) {
         current.setCallback(callback);
      }

   }
}
