/*
 * Keeps the (channel, type) pairs that the control panel binds: every type on channels 1 and 2,
 * but only types 0 to 2 and 4 on channel 3. For example, (3, 3) and (3, 5) are dropped and (2, 6)
 * is kept.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.Pair;

final class ChannelTypeFilter<T> implements Predicate {
    public static final ChannelTypeFilter INSTANCE = new ChannelTypeFilter<>();

    @Override
    public final boolean test(Object value) {
        Pair pair = (Pair) value;
        Integer channel = (Integer) pair.getFirst();
        Integer type = (Integer) pair.getSecond();

        boolean matches;
        // A null channel passes this test, skips the channel-3 branch and ends as false. Any
        // channel other than 1, 2 or 3 is also rejected.
        if ((channel == null || channel != 1) && (channel == null || channel != 2)) {
            if (channel != null && channel == 3) {
                if (type >= 0 && 2 >= type) {
                    matches = true;
                    return matches;
                }

                if (type == 4) {
                    matches = true;
                    return matches;
                }
            }

            matches = false;
        } else {
            matches = true;
        }

        return matches;
    }
}
