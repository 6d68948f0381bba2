/*
 * Parameterized device request. fetch passes the stored channel id and level to the audio source's
 * channel parameter query, and the request lists code 31301 as its only required code.
 */
package app.device;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ChannelRequest implements ExecutorRequest<ChannelParameterInfo> {
   private final int channelId;
   private final int level;
   private final List<Integer> requiredCodes;

   @Override
   public final Observable<ChannelParameterInfo> fetch(RequestExecutor executor) {
      Intrinsics.checkParameterIsNotNull(executor, "executor");
      return executor.getAudioSource().getChannelParameter(this.channelId, this.level);
   }

   @Override
   public final List<Integer> getRequiredCodes() {
      return this.requiredCodes;
   }

   public ChannelRequest(int channelId, int level) {
      super();
      // Both values are fixed at construction and sent unchanged on every fetch, so one instance
      // always queries the same channel and level.
      this.channelId = channelId;
      this.level = level;
      this.requiredCodes = CollectionsKt.listOf(31301);
   }
}
