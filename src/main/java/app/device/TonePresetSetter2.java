/*
 * Rx step that, given the connected device, writes one tone-match preset to a channel over BMAP
 * and returns the write as an RxJava 2 Single. The channel, preset slot and coefficient data are
 * fixed at construction, so every device the upstream emits gets the same write. The library call
 * returns an RxJava 1 type, which RxJavaInterop adapts.
 */
package app.device;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.audio.ToneMatchPresetData;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the app-side preset and converts it to the library format only when the connection is
 * available.
 */
final class TonePresetSetter2 implements Function<ConnectedBoseDevice, Single> {
    @Override
    public final Single apply(ConnectedBoseDevice connectedDevice) {
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        BmapInterface bmap = connectedDevice.getBmap();
        // Copies the fields into locals before the null check and the long constructor call below.
        int channelId = channel;
        int preset = presetId;
        ToneMatchPresetInfo presetInfo = data;
        // A null preset fails here, at subscription time, rather than when the setter is built.
        Intrinsics.checkParameterIsNotNull(presetInfo, "$this$toToneMatchPresetData");
        // Copies the preset coefficients into the BMAP data model
        return RxJavaInterop.toV2Single(bmap.setToneMatchPreset(channelId, preset, new ToneMatchPresetData(presetInfo.id, presetInfo.b0Combined, presetInfo.b1Norm_1, presetInfo.b2Norm_1, presetInfo.a1Neg_1, presetInfo.a2Neg_1, presetInfo.b1Norm_2, presetInfo.b2Norm_2, presetInfo.a1Neg_2, presetInfo.a2Neg_2, presetInfo.b1Norm_3, presetInfo.b2Norm_3, presetInfo.a1Neg_3, presetInfo.a2Neg_3, presetInfo.b1Norm_4, presetInfo.b2Norm_4, presetInfo.a1Neg_4, presetInfo.a2Neg_4, presetInfo.b1Norm_5, presetInfo.b2Norm_5, presetInfo.a1Neg_5, presetInfo.a2Neg_5, presetInfo.b1Norm_6, presetInfo.b2Norm_6, presetInfo.a1Neg_6, presetInfo.a2Neg_6)));
    }

    /**
     * The constructor does not check data, so a null preset is only detected when apply runs.
     */
    TonePresetSetter2(int channel, int presetId, ToneMatchPresetInfo data) {
        this.channel = channel;
        this.presetId = presetId;
        this.data = data;
    }
    /**
     * The channel that the preset is written to.
     */
    final int channel;
    /**
     * The preset slot on that channel.
     */
    final int presetId;
    final ToneMatchPresetInfo data;
}
