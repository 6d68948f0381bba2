/*
 * Success consumer that writes a debug log line naming the channel slot it was built with; the
 * emitted value itself is ignored.
 */
package app.device;

import io.reactivex.functions.Consumer;

public final class ChannelPresetsLogger<T> implements Consumer {
    final InputSourceType channelSlot;

    @Override
    public final void accept(Object value) {
        AppLog.getLogger().debug("Presets loaded for " + String.valueOf(this.channelSlot));
    }

    public ChannelPresetsLogger(InputSourceType channelSlot) {
        super();
        this.channelSlot = channelSlot;
    }
}
