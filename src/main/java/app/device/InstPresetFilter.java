/*
 * Passes channel configurations numbered below 3 that name a custom instrument preset. All others
 * get no instrument step.
 */
package app.device;

import io.reactivex.functions.Predicate;

final class InstPresetFilter<T> implements Predicate {
    public static final InstPresetFilter INSTANCE = new InstPresetFilter<>();

    @Override
    public final boolean test(Object value) {
        ChannelConfiguration it = (ChannelConfiguration) value;
        return it.channelNumber < 3 && it.customToneMatchInst != null;
    }
}
