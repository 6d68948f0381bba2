package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Holds a factory that opens a connection on demand; nothing is opened at construction.
 */
public final class ConnectionHolder {
   private final Function0<Single2<ConnectedBoseDevice>> openConnection;

   public ConnectionHolder(Function0<? extends Single2<ConnectedBoseDevice>> openConnection) {
      this.openConnection = (Function0<Single2<ConnectedBoseDevice>>)(Function0)openConnection;
   }
}
