/*
 * Adapts a no-argument Kotlin action to an RxJava Consumer: each accepted value is ignored and the
 * action runs once per emission.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class ActionConsumer<T> implements Consumer {
   final LifecycleEvent event;
   final Function0 action;

   @Override
   public final void accept(Object value) {action.invoke();}
   public ActionConsumer(LifecycleEvent event,Function0 action)
   {
      this.event=event;
      this.action=action;
   }

}
