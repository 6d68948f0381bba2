/*
 * Success handler of the five second spotlight timer in setSpotLightMode. It ignores the emitted
 * value and marks the controller's spotlight as active.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class SpotLightConsumer<T> implements Consumer {

        final ChannelKnobController owner;

       SpotLightConsumer( ChannelKnobController owner) {
        this.owner = owner;
         }

       @Override
       public final void accept(Object value) {
          ChannelKnobController.access$setSpotLightActive$p(owner);
       }

}
