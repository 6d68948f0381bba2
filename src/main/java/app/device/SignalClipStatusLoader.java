/*
 * Always returns the first declared SignalClipStatus constant. ChannelController.getSignalClip
 * uses the shared stateless INSTANCE.
 */
package app.device;

import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.concurrent.Callable;

final class SignalClipStatusLoader<V> implements Callable<SignalClipStatus> {
   public static final SignalClipStatusLoader INSTANCE;
   
   @Override
   public final SignalClipStatus call() {
      return SignalClipStatus.values()[0];
   }
   
   static {
      SignalClipStatusLoader loader = new SignalClipStatusLoader();
      INSTANCE = loader;
   }
}
