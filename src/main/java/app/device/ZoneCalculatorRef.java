/*
 * Kotlin function reference bound to a ZoneManager receiver. When invoked with a list of zone
 * calls, it runs ZoneManager.calculateZones on that list; the name, owner and signature overrides
 * supply the reflective metadata for this reference.
 */
package app.device;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ZoneCalculatorRef extends FunctionReference implements Function1 {
   @Override
   public final Object invoke(Object o1) {
      List zoneCalls = (List)o1;
      Intrinsics.checkParameterIsNotNull(zoneCalls, "p1");
      return ZoneManager.calculateZones((ZoneManager)this.receiver, zoneCalls);
   }

   @Override
   public final String getName() {
      return "calculateZones";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ZoneManager.class);
   }

   @Override
   public final String getSignature() {
      return "calculateZones(Ljava/util/List;)Ljava/util/List;";
   }

   ZoneCalculatorRef(ZoneManager zoneManager) {
      // Arity 1 matches invoke's single list argument, and the manager becomes the receiver that
      // invoke casts back.
      super(1, zoneManager);
   }
}
