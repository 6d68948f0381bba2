/*
 * Turns a channel number into that channel's parameter-selection stream, with each pair tagged by
 * the channel number.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ParameterSelectorMapper<T, R> implements Function {
    final SceneViewModel sceneViewModel;

    @Override
    public final Object apply(Object channelObservable) {
        Integer channel = (Integer) channelObservable;
        Intrinsics.checkParameterIsNotNull(channel, "index");
        // Numbers other than 1, 2 or 3 make getChannel throw IllegalArgumentException.
        return this.sceneViewModel.getChannel(channel).parameterSelectionObservable.map((Function) new ChannelPairMapper(channel));
    }

    public ParameterSelectorMapper(SceneViewModel sceneViewModel) {
        this.sceneViewModel = sceneViewModel;
    }
}
