package app.device;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Streams for OTG enabled and connected state.
 */
public interface OtgInfo {
   BehaviorSubject<Boolean> observeEnabled();

   BehaviorSubject<Boolean> observeConnected();
}
