/*
 * Kotlin function-reference wrapper for isNotEmpty on collections. CapableConnectionFinder wraps
 * it in FunctionPredicate to drop empty connection lists before firstOrError. The owner, name and
 * signature methods only describe the reference.
 */
package app.device;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

final class IsNotEmptyPredicate extends FunctionReference implements Function1 {
  public static final IsNotEmptyPredicate INSTANCE = new IsNotEmptyPredicate();

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinPackage(CollectionsKt.class, "productCommunication_productionRelease");
  }

  @Override
  public final String getName() {
    return "isNotEmpty";
  }

  @Override
  public final String getSignature() {
    return "isNotEmpty(Ljava/util/Collection;)Z";
  }

  @Override
  public final Object invoke(Object input) {
    List list = (List) input;
    Intrinsics.checkNotNullParameter(list, "p1");
    // Returns a boxed Boolean. A null list makes the parameter check throw instead of counting as
    // empty.
    return !((Collection) list).isEmpty();
  }

  IsNotEmptyPredicate() {
    super(1);
  }
}
