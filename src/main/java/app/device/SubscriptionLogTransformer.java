/*
 * Wraps an Observable so that subscribing, disposing, each emitted item, completion and error each
 * send one DiscoveryEvent to the command listener. Items pass through unchanged. Every event is
 * tagged with the device id and the event name, and gets a fresh empty entry built from a new
 * SimpleDiscoveryInfo of the device.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.ObservableTransformer;
import kotlin.jvm.internal.Intrinsics;

final class SubscriptionLogTransformer implements ObservableTransformer {
   /**
    * logSubscriptions builds this only with a non-null listener; the constructor itself checks
    * nothing.
    */
   final CommandEventListener commandListener;
   final DeviceInfo deviceInfo;
   final String eventName;
   
   @Override
   public final ObservableSource apply(Observable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Each callback builds a new SimpleDiscoveryInfo, so a DeviceInfo with a null name or model
      // name makes its null check throw inside the callback.
      Observable observable = it.doOnSubscribe((Consumer)(new Consumer() {
         @Override
         public final void accept(Object value) {
            String id = deviceInfo.getId();
            DiscoveryEntry entry = DiscoveryEventFactory.createEmptyEntry((DiscoveredDevice3)(new SimpleDiscoveryInfo(deviceInfo)));
            // Subscribe events use level 1 and no extras. The "subscribe\n" prefix tells them
            // apart from item events, which use the bare event name.
            commandListener.onEvent(new DiscoveryEvent(3, id, entry, eventName, "subscribe\n" + eventName, eventName, 1, new Object[0]));
         }
      }))
      .doOnDispose((Action)(new Action() {
         // doOnDispose runs only when the downstream disposes, not when the source completes or
         // fails; the later callbacks log those cases.
         @Override
         public final void run() {
            String id = deviceInfo.getId();
            DiscoveryEntry entry = DiscoveryEventFactory.createEmptyEntry((DiscoveredDevice3)(new SimpleDiscoveryInfo(deviceInfo)));
            commandListener.onEvent(new DiscoveryEvent(3, id, entry, eventName, "unsubscribe\n" + eventName, eventName, 2, new Object[0]));
         }
      }))
      .doOnNext((Consumer)(new Consumer() {
         @Override
         public final void accept(Object value) {
            String id = deviceInfo.getId();
            DiscoveryEntry entry = DiscoveryEventFactory.createEmptyEntry((DiscoveredDevice3)(new SimpleDiscoveryInfo(deviceInfo)));
            // The emitted item is the only extra, at level 1.
            commandListener.onEvent(new DiscoveryEvent(3, id, entry, eventName, eventName, eventName, 1, new Object[]{value}));
         }
      }));
      Action onComplete = (Action)(new Action() {
         @Override
         public final void run() {
            String id = deviceInfo.getId();
            DiscoveryEntry entry = DiscoveryEventFactory.createEmptyEntry((DiscoveredDevice3)(new SimpleDiscoveryInfo(deviceInfo)));
            commandListener.onEvent(new DiscoveryEvent(3, id, entry, eventName, "completed\n" + eventName, eventName, 2, new Object[0]));
         }
      });
      // Completion is logged at level 2, and errors at level 4 with the throwable as the only
      // extra.
      return (ObservableSource)observable.doOnComplete(onComplete)
      .doOnError((Consumer)(new Consumer() {
         @Override
         public final void accept(Object value) {
            Throwable error = (Throwable) value;
            String id = deviceInfo.getId();
            DiscoveryEntry entry = DiscoveryEventFactory.createEmptyEntry((DiscoveredDevice3)(new SimpleDiscoveryInfo(deviceInfo)));
            commandListener.onEvent(new DiscoveryEvent(3, id, entry, eventName, "error\n" + eventName, eventName, 4, new Object[]{error}));
         }
      }));
   }
   
   SubscriptionLogTransformer(CommandEventListener commandListener, DeviceInfo deviceInfo, String eventName) {
      this.commandListener = commandListener;
      this.deviceInfo = deviceInfo;
      this.eventName = eventName;
   }
}
