/*
 * Logs at debug level each ChannelParameterInfo emitted by SceneCoordinator's active-device
 * parameter stream; a single stateless INSTANCE serves as that stream's success handler.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class ChannelParameterUpdatedLogger<T> implements Consumer<ChannelParameterInfo> {
    public static final ChannelParameterUpdatedLogger INSTANCE = new ChannelParameterUpdatedLogger();

    ChannelParameterUpdatedLogger() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(ChannelParameterInfo channelParameterInfo) {
        AppLog.getLogger().debug("Channel parameter updated " + channelParameterInfo);
    }
}
