/*
 * Function object bound to one ToneMatchViewModel. It passes each ChannelParameterInfo to the view
 * model's onChannelParameterChanged and returns Unit. SettingsCoordinator wraps it as the consumer
 * of default channel parameters.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class UpdateChannelParameterFunction extends FunctionReference implements Function1 {
  public final Object invoke(Object obj) {
    Intrinsics.checkParameterIsNotNull((ChannelParameterInfo) obj, "p1");
    ((ToneMatchViewModel) receiver).onChannelParameterChanged((ChannelParameterInfo) obj);
    return Unit.INSTANCE;
  }

  /**
   * Owner, name and signature are reflection metadata only; invoke never reads them.
   */
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(ToneMatchViewModel.class);
  }

  public final String getName() {
    return "updateChannelParameter";
  }

  public final String getSignature() {
    return "updateChannelParameter(Lcom/tellalin/mobile/models/media/ChannelParameterInfo;)V";
  }

  /**
   * Arity 1. The view model becomes the receiver that invoke calls.
   */
  UpdateChannelParameterFunction(ToneMatchViewModel toneMatchViewModel) {
    super(1, toneMatchViewModel);
  }
}
