/*
 * Device request whose fetch returns the audio source's paired devices as a list of PairedDevice2,
 * and which depends only on code 30204.
 */
package app.device;

import java.util.List;
import io.reactivex.Observable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayableSourcesRequest implements ExecutorRequest<List<PairedDevice2>> {
   private final List<Integer> requiredCodes;

   @Override
   public final Observable<List<PairedDevice2>> fetch(RequestExecutor executor) {
      Intrinsics.checkParameterIsNotNull(executor, "executor");
      return executor.getAudioSource().getPairedDevices();
   }

   @Override
   public final List<Integer> getRequiredCodes() {
      return this.requiredCodes;
   }

   public PlayableSourcesRequest() {
      // Immutable one-element list, so every instance reports the same requirement.
      this.requiredCodes = CollectionsKt.listOf(30204);
   }
}
