/*
 * Runs when the spotlight timer subscription is disposed, as cancelSpotLightTimer does. It marks
 * spotlight active just as the timer firing would.
 */
package app.device;

import io.reactivex.functions.Action;

final class SpotLightDisposeAction implements Action {
   final ChannelKnobController controller;

   SpotLightDisposeAction( ChannelKnobController viewModel) {
         super();
         this.controller= viewModel;
      }

   @Override
   public final void run() {
        ChannelKnobController.access$setSpotLightActive$p( controller);
      }

}
