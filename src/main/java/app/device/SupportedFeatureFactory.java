/*
 * Derives the capabilities a connected device supports. createFeatures adds the default capability
 * only when the device reports the FIRMWARE_UPDATE function block over connection type 10001 or
 * 10003; otherwise it logs the type's name and returns an empty list. authenticationFeatures turns
 * the device's supported authentication functions into capabilities. All capabilities here are
 * built with FeatureSet version 1.
 */
package app.device;

import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.factories.AuthenticationPackets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.jakewharton.rxrelay2.BehaviorRelay;
import org.apache.commons.lang3.ArrayUtils;

public final class SupportedFeatureFactory {
   public static final SupportedFeatureFactory INSTANCE;

   static {
      SupportedFeatureFactory factory = new SupportedFeatureFactory();
      INSTANCE = factory;
   }

   private SupportedFeatureFactory() {
   }

   static List<Capability> authenticationFeatures(ConnectedBoseDevice device) {
      List<Capability> features = new ArrayList<>();
      BehaviorRelay<AuthenticationPackets.SupportedFunctions> relay = device.getAuthenticationSupportedFunctionsRelay();
      // A relay that has not received a value yet gives an empty list.
      if(relay.getValue() != null) {
         BehaviorRelay<AuthenticationPackets.SupportedFunctions> currentRelay = device.getAuthenticationSupportedFunctionsRelay();
         Object supportedFunctions = currentRelay.getValue();
         List<AuthenticationPackets.FUNCTIONS> supportedList = ((AuthenticationPackets.SupportedFunctions)supportedFunctions).getListSupportedFunctions();
         for(AuthenticationPackets.FUNCTIONS function : supportedList) {
            // Null entries and functions other than the two cases below add nothing.
            if(function != null) {
               switch(function) {
               case EXTENDED_CHALLENGE: {
                  FeatureSet.ApiVersionCompanion companion = FeatureSet.Companion;
                  FeatureSet featureSet = FeatureSet.getVersion1();
                  // Each handled function adds one capability, so a device listing both yields two
                  // entries in the order it reports them.
                  features.add(new VersionedCapability(30621, featureSet));
                  break;
               }
               case GENERATE_FAST_ACTIVATION_CHALLENGE: {
                  FeatureSet.ApiVersionCompanion companion = FeatureSet.Companion;
                  FeatureSet featureSet = FeatureSet.getVersion1();
                  features.add(new VersionedCapability(30622, featureSet));
                  break;
               }
               default:
                  break;
               }
            }
         }
      }

      return features;
   }

   public static List<Capability> createFeatures(int connectionType, BmapPacket.FUNCTION_BLOCK[] allFunctionBlocks) {
      List<Capability> features = new ArrayList<>();
      // Without the FIRMWARE_UPDATE block the result is empty whatever the connection type.
      if(ArrayUtils.contains(allFunctionBlocks, BmapPacket.FUNCTION_BLOCK.FIRMWARE_UPDATE)) {
         // Only 10001 and 10003, named bluetooth_spp and bluetooth_spp_and_ble in the switch
         // below, get the default capability; every other value is only logged.
         if(connectionType != 10001 && connectionType != 10003) {
            ErrorLogger logger = AppLog.getLogger();
            Object[] args = new Object[1];
            String typeName;
            // Example: 10002 is logged as bluetooth_ble, and 99 as Unknown BluetoothConnectionType
            // 99.
            switch(connectionType) {
            case 10001:
               typeName = "bluetooth_spp";
               break;
            case 10002:
               typeName = "bluetooth_ble";
               break;
            case 10003:
               typeName = "bluetooth_spp_and_ble";
               break;
            case 10004:
               typeName = "bluetooth_none";
               break;
            default:
               typeName = "Unknown BluetoothConnectionType " + connectionType;
            }

            args[0] = typeName;
            logger.debug("Firmware function block not supported for connection type: %s", args);
         } else {
            features.addAll((Collection)defaultFeatures());
         }
      }

      return features;
   }

   /**
    * Returns a new one-element list on each call, so callers such as createFeatures can add to it
    * without affecting other results.
    */
   static List<Capability> defaultFeatures() {
      List<Capability> features = new ArrayList<>();
      FeatureSet.ApiVersionCompanion companion = FeatureSet.Companion;
      FeatureSet featureSet = FeatureSet.getVersion1();
      VersionedCapability capability = new VersionedCapability(30613, featureSet);
      features.add(capability);
      return features;
   }
}
