/*
 * Reads a connected device's product name, serial number and firmware version from the current
 * values in the device's behavior relays at each call, so results follow whatever the relays last
 * received. A missing relay, an empty relay or a null field yields the string "Unknown". The
 * product name has two routes. When the device's own product id is OLIVIA or VEDDER, DeviceNames
 * builds the name from a numeric product number and the reported variant. Otherwise it is the
 * original name of the product id held in the id-and-variant relay.
 */
package app.device;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.productinfo.ProductIdVariant;
import com.tellalin.bmap.model.productinfo.SerialNumber;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedDeviceInfo implements DeviceIdentity {

  /**
   * Source of every returned value; the constructor guarantees it is not null.
   */
  private final ConnectedBoseDevice connectedDevice;

  
  @Override
  public final String getProductName() {
    BoseProductId boseProductId = this.connectedDevice.getBoseProductId();
    // Variant 0 is used when the relay holds no value, and product number 1 is kept for GOODYEAR,
    // whose case only breaks.
    int productVariant = 0;
    int productNumber = 1;
    boolean useProductVariant = false;
    // The route is chosen from the device's own product id, but the number below comes from the
    // product id inside the relay value, and the two can differ.
    if (boseProductId != null) {
      switch (boseProductId) {
        case OLIVIA:
        case VEDDER:
          useProductVariant = true;
          break;
        default:
          break;
      }
    }

    // These products are named from their numeric product id and variant
    if (useProductVariant) {
      BehaviorRelay variantRelay = this.connectedDevice.getProductIdVariantBehaviorRelay();
      ProductIdVariant variant;
      BoseProductId productId;
      // A null relay, an empty relay or a value without a product id all fall back to UNKNOWN,
      // which lands in the default branch.
      if (variantRelay == null
          || (variant = (ProductIdVariant) variantRelay.getValue()) == null
          || (productId = variant.getProductId()) == null) {
        productId = BoseProductId.UNKNOWN;
      }
      switch (productId) {
        case GOODYEAR:
          break;
        case EDDIE:
          productNumber = 3;
          break;
        case PROFESSOR:
          productNumber = 4;
          break;
        case GINGER_CHEEVERS:
          productNumber = 5;
          break;
        case FLIPPER:
          productNumber = 7;
          break;
        case TAYLOR:
          productNumber = 8;
          break;
        case EDDIE_CLUB:
          productNumber = 9;
          break;
        case REVEL_RIGHT:
          productNumber = 10;
          break;
        case LANDO_RIGHT:
          productNumber = 13;
          break;
        case OLIVIA:
          productNumber = 22;
          break;
        case VEDDER:
          productNumber = 23;
          break;
        case SAN_DIEGO:
          productNumber = 21;
          break;
        case FERRARI:
          productNumber = 16;
          break;
        case LOTUS:
          productNumber = 18;
          break;
        case MCLAREN:
          productNumber = 17;
          break;
        case ANGUS:
          productNumber = 24;
          break;
        // Any id not listed, UNKNOWN included, maps to -1. For example, an empty relay gives
        // DeviceNames.getProductName(-1, 0), while a relay value for EDDIE with variant 2 gives
        // getProductName(3, 2).
        default:
          productNumber = -1;
          break;
      }
      Integer productNumberValue = productNumber;
      // The variant is read from the relay separately from the id above, with the same null
      // checks; without a value it stays 0.
      BehaviorRelay currentRelay = this.connectedDevice.getProductIdVariantBehaviorRelay();
      if (currentRelay != null) {
        ProductIdVariant currentVariant = (ProductIdVariant) currentRelay.getValue();
        if (currentVariant != null) {
          productVariant = currentVariant.getProductVariant();
        }
      }
      return DeviceNames.getProductName(productNumberValue, productVariant);
    }

    // Other products use the relay's product id original name, falling back to "Unknown" at any
    // null step.
    BehaviorRelay relay = this.connectedDevice.getProductIdVariantBehaviorRelay();
    if (relay != null) {
      ProductIdVariant variant = (ProductIdVariant) relay.getValue();
      if (variant != null) {
        BoseProductId productId = variant.getProductId();
        if (productId != null) {
          String originalName = productId.getOriginalName();
          if (originalName != null) {
            return originalName;
          }
        }
      }
    }
    return "Unknown";
  }

   @Override
   public final String getSerialNumber() {
      BehaviorRelay serialRelay = this.connectedDevice.getSerialNumberBehaviorRelay();
      if (serialRelay != null) {
         SerialNumber number = (SerialNumber) serialRelay.getValue();
         if (number != null) {
            String serialNumber = number.getSerialNumber();
            if (serialNumber != null) {
               return serialNumber;
            }
         }
      }
      return "Unknown";
   }
   
   @Override
   public final String getFirmwareVersion() {
      BehaviorRelay firmwareVersionBehaviorRelay = this.connectedDevice.getFirmwareVersionBehaviorRelay();
      if (firmwareVersionBehaviorRelay != null) {
         Version version = (Version) firmwareVersionBehaviorRelay.getValue();
         if (version != null) {
            String response = version.toString();
            if (response != null) {
               return response;
            }
         }
      }
      return "Unknown";
   }
   
   public ConnectedDeviceInfo(ConnectedBoseDevice connectedDevice) {
      // A null device fails here, before any field is set.
      Intrinsics.checkNotNullParameter(connectedDevice, "connectedDevice");
      this.connectedDevice = connectedDevice;
   }


}
