/*
 * Kotlin function reference bound to a DeviceDiscovery that tests whether a product matches any of
 * that discovery's device infos. ProductMatcher uses it to take the first matching product from a
 * list. The name, owner and signature overrides describe the referenced method to Kotlin
 * reflection.
 */
package app.device;

import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

final class ProductMatchPredicate
  extends FunctionReference
  implements Function1
{
  @Override
  public final Object invoke(Object product)
  {
    PurchaseDetails p1 = (PurchaseDetails)product;
    Intrinsics.checkNotNullParameter(p1, "p1");
    // receiver is the discovery that was passed to the constructor.
    DeviceDiscovery discovery = (DeviceDiscovery)this.receiver;
    Intrinsics.checkNotNullParameter(p1, "product");

    Iterable discoveredDeviceInfos = discovery.deviceInfos;
    boolean z = discoveredDeviceInfos instanceof Collection;
    boolean result = false;
    // Stops at the first info whose matchesProduct is true, and an empty info collection gives
    // false. Each checked info is logged with both addresses and the outcome, so matchesProduct
    // runs twice for every info.
    if(!z || !((Collection)discoveredDeviceInfos).isEmpty()) {
      Iterator iterator = discoveredDeviceInfos.iterator();
      while (true) {
        if(iterator.hasNext()) {
          DeviceInfo deviceInfo = (DeviceInfo) iterator.next();
          ProductCommHolder.getProductComm().debug("isProductMatch: Product Match\nDiscoveryInfo - address: " + deviceInfo.getAddress() + ", Product - address: " + (p1.options == null ? null : p1.options.token) + "\n Is product match? " + deviceInfo.matchesProduct(p1));
          if(deviceInfo.matchesProduct(p1)) {
            result = true;
            break;
          }
        }else {
          break;
        }
      }
    }
    return result;
  }
  
  ProductMatchPredicate(DeviceDiscovery paramDeviceDiscovery)
  {
    // Declares arity 1, bound to the given discovery as receiver.
    super(1, paramDeviceDiscovery);
  }
  
  @Override
  public final String getName()
  {
    return "isProductMatch";
  }
  
  @Override
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(DeviceDiscovery.class);
  }
  
  @Override
  public final String getSignature()
  {
    return "isProductMatch(Lcom/tellalin/mobile/models/passport/PurchaseDetails;)Z";
  }
}
