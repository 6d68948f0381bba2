/*
 * Pairs a tone-match preset's data with the channel and slot it is assigned to, as an immutable
 * value with field-wise equality, hashing and string form; whether two info parts match is decided
 * by ToneMatchPresetInfo.equals.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class ToneMatchPresetConfiguration {
    public final int channelId;
    public final int slot;
    public final ToneMatchPresetInfo info;

    public ToneMatchPresetConfiguration(int channelId, int slot, ToneMatchPresetInfo info) {
        // info must not be null; channelId and slot are stored without range checks.
        Intrinsics.checkNotNullParameter(info, "info");
        this.channelId = channelId;
        this.slot = slot;
        this.info = info;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ToneMatchPresetConfiguration)
            return channelId == ((ToneMatchPresetConfiguration) obj).channelId &&
                    slot == ((ToneMatchPresetConfiguration) obj).slot &&
                    Intrinsics.areEqual(info, ((ToneMatchPresetConfiguration) obj).info);
        return false;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold as the other value types, with info's own hash as the last term.
        int result = channelId;
        result = 31 * result + slot;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "ToneMatchPresetConfiguration(channelId=" + channelId + ", slot=" + slot + ", info=" + info + ")";
    }
}
