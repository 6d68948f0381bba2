/*
 * Runs the channel parameter query on each device it receives and passes every answer to
 * ToneMatchViewModel.onChannelParameterChanged, which acts only on channel 0, parameter type 7.
 */
package app.device;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelInfoSubscriber<T> implements Consumer {
    final ToneMatchViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        Device device = (Device) obj;
        Consumer channelInfoConsumer = new Consumer() {
            @Override
            public final void accept(Object it) {
                ChannelParameterInfo channelInfo = (ChannelParameterInfo) it;
                Intrinsics.checkNotNullExpressionValue(channelInfo, "channelInfo");
                viewModel.onChannelParameterChanged(channelInfo);
            }
        };

        // Functions.ON_ERROR_MISSING sends a failed command to RxJava's global error handler
        // rather than to a local logger.
        device.execute((DeviceCommand) new ChannelParameterInfoCommand(0, 7))
                .subscribe(channelInfoConsumer, Functions.ON_ERROR_MISSING);
    }

    public ChannelInfoSubscriber(ToneMatchViewModel toneMatchViewModel) {
        this.viewModel = toneMatchViewModel;
    }
}
