/*
 * No-op callback with no arguments, shared through INSTANCE, that returns Unit. It is the default
 * dismiss callback, so the dialog never holds a null one.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultDismissAction extends Lambda implements Function0 {
   public static final DefaultDismissAction INSTANCE = new DefaultDismissAction();

   DefaultDismissAction() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
