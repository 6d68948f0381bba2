/*
 * Routes each (channel, type) pair from the control panel to the matching two-way binding. Types 0
 * to 3 bind the channel's volume, treble, bass and reverb, with its spotlight-mode subject as the
 * ignore-device stream. Types 4 to 6 bind mute, reverb mute and EQ preset, which have no such
 * signal. Any other type yields an empty stream, so it adds nothing to the merge in
 * channelParamStream.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.Pair;

final class ParamTypeRouter<T, R> implements Function {
    final SceneViewModel controlPanelViewModel;
    final SceneManager sceneManager;
    final ChannelParamStreamFn streamFn;

    @Override
    public final Object apply(Object value) {
        Pair pair = (Pair) value;
        Integer id = (Integer) pair.getFirst();
        Integer type = (Integer) pair.getSecond();
        if (type != null && type.intValue() == 0) {
            // For example, (2, 1) builds the binding for channel 2, type 1 from that channel's
            // treble observable.
            return streamFn.buildChannelParamStream(id.intValue(), 0, controlPanelViewModel.getChannel(id.intValue()).volumeObservable,
                (Observable) controlPanelViewModel.getChannel(id.intValue()).spotLightModeSubject);
        }
        if (type != null && type.intValue() == 1) {
            return streamFn.buildChannelParamStream(id.intValue(), 1, controlPanelViewModel.getChannel(id.intValue()).trebleObservable,
                (Observable) controlPanelViewModel.getChannel(id.intValue()).spotLightModeSubject);
        }
        if (type != null && type.intValue() == 2) {
            return streamFn.buildChannelParamStream(id.intValue(), 2, controlPanelViewModel.getChannel(id.intValue()).bassObservable,
                (Observable) controlPanelViewModel.getChannel(id.intValue()).spotLightModeSubject);
        }
        if (type != null && type.intValue() == 3) {
            return streamFn.buildChannelParamStream(id.intValue(), 3, controlPanelViewModel.getChannel(id.intValue()).reverbObservable,
                (Observable) controlPanelViewModel.getChannel(id.intValue()).spotLightModeSubject);
        }
        if (type != null && type.intValue() == 4) {
            // These three go through streamChannelParams, which feeds a constant false in place of
            // the spotlight-mode stream.
            return ChannelParamStreamFn.streamChannelParams(streamFn, id.intValue(), 4, controlPanelViewModel.getChannel(id.intValue()).muteObservable);
        }
        if (type != null && type.intValue() == 5) {
            return ChannelParamStreamFn.streamChannelParams(streamFn, id.intValue(), 5, controlPanelViewModel.getChannel(id.intValue()).reverbMuteObservable);
        }
        if (type != null && type.intValue() == 6) {
            return ChannelParamStreamFn.streamChannelParams(streamFn, id.intValue(), 6, controlPanelViewModel.getChannel(id.intValue()).eqPresetObservable);
        }
        // Passing the empty stream through the assembly hook matches what Observable.empty()
        // returns.
        return RxJavaPlugins.onAssembly(ObservableEmpty.INSTANCE);
    }

    ParamTypeRouter(SceneViewModel controlPanelViewModel, SceneManager sceneManager, ChannelParamStreamFn streamFn) {
        this.controlPanelViewModel = controlPanelViewModel;
        this.sceneManager = sceneManager;
        this.streamFn = streamFn;
    }
}
