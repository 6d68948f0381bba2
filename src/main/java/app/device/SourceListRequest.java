/*
 * Device request that fetches the audio source's source info as a DeviceSource, and declares 30305
 * as its one required code.
 */
package app.device;

import java.util.List;
import io.reactivex.Observable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SourceListRequest implements ExecutorRequest<DeviceSource> {
   private final List<Integer> requiredCodes;

   @Override
   public final Observable<DeviceSource> fetch(RequestExecutor executor) {
      Intrinsics.checkParameterIsNotNull(executor, "executor");
      return executor.getAudioSource().getSourceInfo();
   }

   @Override
   public final List<Integer> getRequiredCodes() {
      return this.requiredCodes;
   }

   public SourceListRequest() {
      // Built once per instance, so getRequiredCodes returns this same list each time.
      this.requiredCodes = CollectionsKt.listOf(30305);
   }
}
