/*
 * Kotlin two-argument function that tests whether two ChannelParameterInfo values have the same
 * parameter type, channel and current step. totalSteps is not compared, so items that differ only
 * in their total are equal.
 */
package app.device;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ChannelParamEquality extends Lambda implements Function2 {
    public static final ChannelParamEquality INSTANCE = new ChannelParamEquality();

    @Override
    public final Object invoke(Object first, Object second) {
        return areEqual((ChannelParameterInfo) first, (ChannelParameterInfo) second);
    }

    public static boolean areEqual(ChannelParameterInfo p, ChannelParameterInfo q) {
        return p.parameterType == q.parameterType && p.channelId == q.channelId && p.currentStep == q.currentStep;
    }

    ChannelParamEquality() {
        super(2);
    }
}
