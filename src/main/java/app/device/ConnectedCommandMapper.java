/*
 * Executes the owner's command on the owner's device once a connected value arrives, and turns the
 * Single result into an Observable for flatMap.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ConnectedCommandMapper<T, R> implements Function {
  final CommandWhenConnected owner;

  public final Object apply(Object it) {
    Intrinsics.checkNotNullParameter((PurchaseDetails) it, "it");
    return owner.device.execute(owner.command).toObservable();
  }

  ConnectedCommandMapper(CommandWhenConnected owner) {
    this.owner = owner;
  }
}
