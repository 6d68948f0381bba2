package app.device;

import android.content.Context;

/**
 * Transport used for the device protocol; listeners are told of state changes and requests.
 */
public interface BmapTransport {
   void addListener(BmapTransport.Listener listener);

   void close(TransportListener listener, boolean flag);

   boolean isReady();

   void open(Context context, TransportListener listener);

   boolean read(TransportMessage message);

   boolean send(TransportRequest request);

   void setEnabled(boolean enabled);

   boolean write(TransportMessage message);

   public interface Listener {
      void onStateChanged(TransportListener listener, boolean flag);

      boolean onRequest(TransportListener listener);
   }
}
