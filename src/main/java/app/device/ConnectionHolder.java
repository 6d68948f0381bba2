/*
 * Stores a function that, when invoked, returns a Single producing a connected device.
 */
package app.device;

import io.reactivex.Single;
import kotlin.jvm.functions.Function0;
import com.tellalin.bmap.model.ConnectedBoseDevice;

public final class ConnectionHolder {
   private final Function0<Single<ConnectedBoseDevice>> openConnection;

   public ConnectionHolder(Function0<? extends Single<ConnectedBoseDevice>> openConnection) {
      this.openConnection = (Function0<Single<ConnectedBoseDevice>>)(Function0)openConnection;
   }
}
