/*
 * Maps each product list to a DeviceOptional that holds the first product matching the bound
 * discovery. The optional holds null when no product matches or the list is empty.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import java.util.List;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ProductMatcher<T, R>
  implements Function<T, R>
{
  final DeviceDiscovery discovery;
  
  @Override
  public final Object apply(Object latestProducts)
  {
    List localObject = (List)latestProducts;
    Intrinsics.checkNotNullParameter(localObject, "latestProducts");
    // A new predicate is built for each emission, and it reads the discovery's device infos at the
    // moment it runs.
    ProductMatchPredicate localProductMatcher = new ProductMatchPredicate(discovery);
    return new DeviceOptional<>(CollectionsKt.firstOrNull((Iterable)localObject, (Function1)localProductMatcher));
  }
  
  ProductMatcher(DeviceDiscovery paramDeviceDiscovery)
  {
    discovery = paramDeviceDiscovery;
  }
}
