/*
 * Converts the SourceInfo emitted by the device into a DeviceSource through AudioSourceMapper; it
 * is the final map step of getAudioSource.
 */
package app.device;

import com.tellalin.bmap.model.audio.SourceInfo;

import java.io.IOException;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class SourceInfoMapper implements Function<SourceInfo, DeviceSource> {
    SourceInfoMapper() { }

    @Override
    public final DeviceSource apply(SourceInfo sourceInfo) throws IOException {
        Intrinsics.checkParameterIsNotNull(sourceInfo, "sourceInfo");
        return AudioSourceMapper.toAudioSourceInfo(sourceInfo);
    }
    public static final SourceInfoMapper INSTANCE = new SourceInfoMapper();
}
