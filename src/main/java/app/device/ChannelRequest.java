package app.device;

import java.util.List;

/**
 * Requests the channel state for the given channel id and level. Both values are fixed at
 * construction, and it requires code 31301.
 */
public final class ChannelRequest implements ExecutorRequest<ChannelState> {
   private final int channelId;
   private final int level;
   private final List<Integer> requiredCodes;

   @Override
   public final Observable<ChannelState> fetch(RequestExecutor executor) {
      Intrinsics.checkParameterIsNotNull(executor, "executor");
      return executor.api().channel(this.channelId, this.level);
   }

   @Override
   public final List<Integer> getRequiredCodes() {
      return this.requiredCodes;
   }

   public ChannelRequest(int channelId, int level) {
      super();
      this.channelId = channelId;
      this.level = level;
      this.requiredCodes = CollectionsKt.listOf(31301);
   }
}
