/*
 * Static converters, written as extension functions, from the audio model's channel parameter and
 * tone-match preset types into this package's info and configuration classes. Each converter reads
 * every field from the source and passes it on unchanged, except that the parameter type is
 * reduced to its enum ordinal. The source is passed as the first argument. A null source is
 * rejected with an exception that names the parameter.
 */
package app.device;

import com.tellalin.bmap.model.audio.ChannelParameter;
import com.tellalin.bmap.model.audio.ToneMatchPreset;
import kotlin.jvm.internal.Intrinsics;

public final class AudioConfigMappers {
    public static final ChannelParameterInfo toChannelParameterInfo(ChannelParameter $this$toChannelParameterInfo) {
        Intrinsics.checkNotNullParameter($this$toChannelParameterInfo, "$this$toChannelParameterInfo");
        // The parameter type is stored as its ordinal, so the number depends on the enum's
        // declaration order: reordering its constants changes the values produced.
        return new ChannelParameterInfo($this$toChannelParameterInfo.getChannel(), $this$toChannelParameterInfo.getParameterType().ordinal(), $this$toChannelParameterInfo.getCurrentStep(), $this$toChannelParameterInfo.getTotalSteps());
    }

    public static final ToneMatchPresetConfiguration toToneMatchPresetConfiguration(ToneMatchPreset $this$toToneMatchPresetConfiguration) {
        Intrinsics.checkNotNullParameter($this$toToneMatchPresetConfiguration, "$this$toToneMatchPresetConfiguration");
        // Channel and slot come from the preset itself; the identifier and every coefficient come
        // from its nested data object, which is fetched again for each read.
        int channelId = $this$toToneMatchPresetConfiguration.getChannelId();
        int slot = $this$toToneMatchPresetConfiguration.getSlot();
        int identifier = $this$toToneMatchPresetConfiguration.getData().getIdentifier();
        float b0Combined = $this$toToneMatchPresetConfiguration.getData().getB0Combined();
        float a1Neg_1 = $this$toToneMatchPresetConfiguration.getData().getA1Neg_1();
        float a1Neg_2 = $this$toToneMatchPresetConfiguration.getData().getA1Neg_2();
        float a1Neg_3 = $this$toToneMatchPresetConfiguration.getData().getA1Neg_3();
        float a1Neg_4 = $this$toToneMatchPresetConfiguration.getData().getA1Neg_4();
        float a1Neg_5 = $this$toToneMatchPresetConfiguration.getData().getA1Neg_5();
        float a1Neg_6 = $this$toToneMatchPresetConfiguration.getData().getA1Neg_6();
        float b1Norm_1 = $this$toToneMatchPresetConfiguration.getData().getB1Norm_1();
        float b1Norm_2 = $this$toToneMatchPresetConfiguration.getData().getB1Norm_2();
        float b1Norm_3 = $this$toToneMatchPresetConfiguration.getData().getB1Norm_3();
        float b1Norm_4 = $this$toToneMatchPresetConfiguration.getData().getB1Norm_4();
        float b1Norm_5 = $this$toToneMatchPresetConfiguration.getData().getB1Norm_5();
        float b1Norm_6 = $this$toToneMatchPresetConfiguration.getData().getB1Norm_6();
        float a2Neg_1 = $this$toToneMatchPresetConfiguration.getData().getA2Neg_1();
        float a2Neg_2 = $this$toToneMatchPresetConfiguration.getData().getA2Neg_2();
        float a2Neg_3 = $this$toToneMatchPresetConfiguration.getData().getA2Neg_3();
        float a2Neg_4 = $this$toToneMatchPresetConfiguration.getData().getA2Neg_4();
        float a2Neg_5 = $this$toToneMatchPresetConfiguration.getData().getA2Neg_5();
        float a2Neg_6 = $this$toToneMatchPresetConfiguration.getData().getA2Neg_6();
        float b2Norm_1 = $this$toToneMatchPresetConfiguration.getData().getB2Norm_1();
        float b2Norm_2 = $this$toToneMatchPresetConfiguration.getData().getB2Norm_2();
        float b2Norm_3 = $this$toToneMatchPresetConfiguration.getData().getB2Norm_3();
        float b2Norm_4 = $this$toToneMatchPresetConfiguration.getData().getB2Norm_4();
        float b2Norm_5 = $this$toToneMatchPresetConfiguration.getData().getB2Norm_5();
        float b2Norm_6 = $this$toToneMatchPresetConfiguration.getData().getB2Norm_6();
        // Values are passed as identifier, b0Combined, a1Neg 1 to 6, a2Neg 1 to 6, b1Norm 1 to 6,
        // then b2Norm 1 to 6. This differs from the order they are read above. All coefficients
        // are floats, so a swapped pair would still compile.
        ToneMatchPresetInfo presetData = new ToneMatchPresetInfo(identifier, b0Combined, a1Neg_1, a1Neg_2, a1Neg_3, a1Neg_4, a1Neg_5, a1Neg_6, a2Neg_1, a2Neg_2, a2Neg_3, a2Neg_4, a2Neg_5, a2Neg_6, b1Norm_1, b1Norm_2, b1Norm_3, b1Norm_4, b1Norm_5, b1Norm_6, b2Norm_1, b2Norm_2, b2Norm_3, b2Norm_4, b2Norm_5, b2Norm_6);
        // Combines the 26 preset values with the channel and slot into the result.
        return new ToneMatchPresetConfiguration(channelId, slot, presetData);
    }
}
