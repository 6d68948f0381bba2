/*
 * Function-reference wrapper around the mediator's connection comparison, bound to one
 * ConnectionMediator as its receiver. findCapableConnections2 wraps it in FunctionComparator for
 * Collections.max. invoke forwards both sessions to the static bridge, so a positive result means
 * the first session ranks higher. getOwner, getName and getSignature only describe the reference.
 */
package app.device;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

final class OrderConnectionsComparator extends FunctionReference implements Function2 {
  @Override
  public final Object invoke(Object first, Object second) {
    DeviceSession connection1 = (DeviceSession) first;
    DeviceSession connection2 = (DeviceSession) second;
    Intrinsics.checkNotNullParameter(connection1, "p1");
    Intrinsics.checkNotNullParameter(connection2, "p2");
    return ConnectionMediator.compareConnections((ConnectionMediator) this.receiver, connection1, connection2);
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(ConnectionMediator.class);
  }

  @Override
  public final String getName() {
    return "orderConnectionsComparator";
  }

  @Override
  public final String getSignature() {
    return "orderConnectionsComparator(Lcom/tellalin/mobile/productcommunication/device/CapableDeviceConnection;Lcom/tellalin/mobile/productcommunication/device/CapableDeviceConnection;)I";
  }

  OrderConnectionsComparator(ConnectionMediator mediator) {
    // Arity 2, with the mediator stored as the bound receiver that invoke casts back.
    super(2, mediator);
  }
}
