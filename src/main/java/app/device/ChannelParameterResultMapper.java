/*
 * Converts a ChannelParameter emitted by the device into the app's ChannelParameterInfo via
 * AudioConfigMappers; AudioSettingsService applies it after setting a channel parameter.
 */
package app.device;

import io.reactivex.functions.Function;
import com.tellalin.bmap.model.audio.ChannelParameter;
import kotlin.jvm.internal.Intrinsics;

final class ChannelParameterResultMapper implements Function<ChannelParameter, ChannelParameterInfo> {
    @Override
    public final ChannelParameterInfo apply(ChannelParameter it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return AudioConfigMappers.toChannelParameterInfo(it);
    }
    /**
     * Stateless, so a single shared instance is reused.
     */
    public static final ChannelParameterResultMapper INSTANCE = new ChannelParameterResultMapper();
}
