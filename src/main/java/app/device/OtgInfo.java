package app.device;

import com.jakewharton.rxrelay2.BehaviorRelay;

/**
 * Exposes enabled and connected states as behavior relays, which replay the latest Boolean to new
 * subscribers.
 */
public interface OtgInfo {
   BehaviorRelay<Boolean> observeEnabled();

   BehaviorRelay<Boolean> observeConnected();
}
