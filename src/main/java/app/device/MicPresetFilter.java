/*
 * Passes channel configurations numbered below 3 that name a custom microphone preset. All others
 * get no microphone step.
 */
package app.device;

import io.reactivex.functions.Predicate;

final class MicPresetFilter<T> implements Predicate {
    public static final MicPresetFilter INSTANCE = new MicPresetFilter<>();

    @Override
    public final boolean test(Object value) {
        ChannelConfiguration it = (ChannelConfiguration) value;
        return it.channelNumber < 3 && it.customToneMatchMic != null;
    }
}
