/*
 * Declares a device transport: listeners added through addListener get state changes and requests
 * via the nested Listener. The transport can be opened with a context, closed, enabled or
 * disabled, checked for readiness, and used to read, write and send messages.
 */
package app.device;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface BmapTransport {
   void addListener(BmapTransport.Listener listener);

   void close(MenuBuilder listener, boolean flag);

   boolean isReady();

   void open(Context context, MenuBuilder listener);

   boolean read(MenuItemImpl message);

   boolean send(SubMenuBuilder request);

   void setEnabled(boolean enabled);

   boolean write(MenuItemImpl message);

   public interface Listener {
      void onStateChanged(MenuBuilder listener, boolean flag);

      boolean onRequest(MenuBuilder listener);
   }
}
