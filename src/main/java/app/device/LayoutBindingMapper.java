/*
 * Maps an inflated layout's root view to the binding class that wraps it, for 29 layouts spanning
 * activities, dialogs, fragments and onboarding views. A static SparseIntArray first turns a
 * resource id from R.layout into a small case number. getDataBinder then switches on that number
 * and picks the binding class by exact match on the root view's tag string, whose prefix names the
 * resource folder (layout, layout-sw600dp or layout-sw600dp-land) the view came from. Ids not in
 * the table yield null, and collectDependencies supplies three further mappers. The table is
 * filled once when the class loads and is only read afterwards.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalin.pro.mix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, only the static table, so one instance can serve any number of lookups;
 * each of its three public methods overrides the DataBinderMapper contract.
 */
public final class LayoutBindingMapper extends DataBinderMapper {
   /**
    * Keys are R.layout resource ids and values are the case labels 1 to 29 used by the switch in
    * getDataBinder. The initial capacity of 29 equals the number of entries, so filling it does
    * not grow the backing arrays. Value 0 is reserved, because SparseIntArray.get returns 0 for a
    * missing key and both lookups treat that as an unknown layout.
    */
   private static final SparseIntArray layoutIds = new SparseIntArray(29);

   static {
      // Each value must be unique and positive and must match a case label in getDataBinder.
      // Adding a layout means adding a put here and a case there; with only the put, the id passes
      // the > 0 check but matches no case and ends at the final null.
      layoutIds.put(R.layout.activity_active_device_reconnect, 1);
      layoutIds.put(R.layout.activity_bluetooth_connections, 2);
      layoutIds.put(R.layout.activity_connection_help, 3);
      layoutIds.put(R.layout.activity_control_panel, 4);
      layoutIds.put(R.layout.activity_eula, 5);
      layoutIds.put(R.layout.activity_factory_reset, 6);
      layoutIds.put(R.layout.activity_howto_update_fw, 7);
      layoutIds.put(R.layout.activity_license_agreement, 8);
      layoutIds.put(R.layout.activity_my_pro, 9);
      layoutIds.put(R.layout.activity_onboarding, 10);
      layoutIds.put(R.layout.activity_preset_types, 11);
      layoutIds.put(R.layout.activity_product_naming, 12);
      layoutIds.put(R.layout.activity_reconnect, 13);
      layoutIds.put(R.layout.activity_scenes_management, 14);
      layoutIds.put(R.layout.activity_settings, 15);
      layoutIds.put(R.layout.activity_slot_presets, 16);
      layoutIds.put(R.layout.activity_splash_screen, 17);
      layoutIds.put(R.layout.activity_technical_info, 18);
      layoutIds.put(R.layout.activity_tone_match, 19);
      layoutIds.put(R.layout.activity_web_view, 20);
      layoutIds.put(R.layout.dialog_ready_to_connect, 21);
      layoutIds.put(R.layout.dialog_ready_to_connect_this_device, 22);
      layoutIds.put(R.layout.fragment_global_bluetooth_disabled_error, 23);
      layoutIds.put(R.layout.fragment_global_connection_error, 24);
      layoutIds.put(R.layout.fragment_scene_naming, 25);
      layoutIds.put(R.layout.view_onboarding_loading, 26);
      layoutIds.put(R.layout.view_onboarding_loading_complete, 27);
      layoutIds.put(R.layout.view_onboarding_loading_error, 28);
      layoutIds.put(R.layout.view_onboarding_pairing, 29);
   }

   /**
    * Resolves a single root view. Unknown layout ids return null, known ids need a non-null tag,
    * and the tag then selects one binding class or raises an exception. For example,
    * R.layout.activity_my_pro maps to 9, and a tag of layout-sw600dp-land/activity_my_pro_0 fails
    * the first two equality tests and builds a MyProDevicesOrderBinding.
    */
   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // The parameter is overwritten with the case number, so from here on layoutId is no longer a
      // resource id; an id missing from the table becomes 0.
      layoutId = layoutIds.get(layoutId);
      // A 0 from the lookup means this mapper does not own the layout, so control goes straight to
      // the null return without touching the view or its tag.
      if (layoutId > 0) {
         Object tag = view.getTag();
         // A missing tag is rejected with a RuntimeException before the switch, so no case has to
         // deal with a null tag.
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            // Within each case the tag is compared with exact String.equals against every folder
            // variant the layout has. Only when none matches does the case build a message that
            // includes the received tag and throw IllegalArgumentException. Every case therefore
            // ends in a return or a throw, and none falls through to the next.
            switch(layoutId) {
            case 1:
               if ("layout/activity_active_device_reconnect_0".equals(tag)) {
                  return new ActiveDeviceReconnectBinding(component, view);
               }

               StringBuilder message = new StringBuilder("The tag for activity_active_device_reconnect is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 2:
               if ("layout/activity_bluetooth_connections_0".equals(tag)) {
                  return new BluetoothConnectionsBinding(component, view);
               }

               StringBuilder bluetoothMessage = new StringBuilder("The tag for activity_bluetooth_connections is invalid. Received: ");
               bluetoothMessage.append(tag);
               throw new IllegalArgumentException(bluetoothMessage.toString());
            case 3:
               if ("layout/activity_connection_help_0".equals(tag)) {
                  return new ConnectionHelpBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_connection_help is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 4:
               if ("layout/activity_control_panel_0".equals(tag)) {
                  return new ControlPanelBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_control_panel is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 5:
               if ("layout/activity_eula_0".equals(tag)) {
                  return new EulaBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_eula is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 6:
               if ("layout/activity_factory_reset_0".equals(tag)) {
                  return new FactoryResetBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_factory_reset is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 7:
               if ("layout/activity_howto_update_fw_0".equals(tag)) {
                  return new HowtoUpdateFwBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_howto_update_fw is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            // Two variants: the default folder gives LicenseAgreementBinding and layout-sw600dp
            // gives LicenseAgreementSw600dpBinding. The negated test throws for any other tag,
            // which leaves the final return for the sw600dp tag alone.
            case 8:
               if ("layout/activity_license_agreement_0".equals(tag)) {
                  return new LicenseAgreementBinding(component, view);
               }

               if (!"layout-sw600dp/activity_license_agreement_0".equals(tag)) {
                  StringBuilder licenseMessage = new StringBuilder("The tag for activity_license_agreement is invalid. Received: ");
                  licenseMessage.append(tag);
                  throw new IllegalArgumentException(licenseMessage.toString());
               }

               return new LicenseAgreementSw600dpBinding(component, view);
            // Three variants, each with its own binding class; the sw600dp-land tag is the one
            // accepted by the negated check at the end of the case.
            case 9:
               if ("layout/activity_my_pro_0".equals(tag)) {
                  return new MyProDevicesBinding(component, view);
               }

               if ("layout-sw600dp/activity_my_pro_0".equals(tag)) {
                  return new MyProDevicesAltBinding(component, view);
               }

               if (!"layout-sw600dp-land/activity_my_pro_0".equals(tag)) {
                  StringBuilder myProMessage = new StringBuilder("The tag for activity_my_pro is invalid. Received: ");
                  myProMessage.append(tag);
                  throw new IllegalArgumentException(myProMessage.toString());
               }

               return new MyProDevicesOrderBinding(component, view);
            case 10:
               if ("layout/activity_onboarding_0".equals(tag)) {
                  return new OnboardingFlowBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_onboarding is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 11:
               if ("layout/activity_preset_types_0".equals(tag)) {
                  return new PresetTypesBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_preset_types is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            // Both the sw600dp and the sw600dp-land tags construct ProductNamingSw600dpBinding, so
            // those two folders share one binding class; only the default layout tag reaches
            // ProductNamingBinding.
            case 12:
               if ("layout-sw600dp/activity_product_naming_0".equals(tag)) {
                  return new ProductNamingSw600dpBinding(component, view);
               }

               if ("layout-sw600dp-land/activity_product_naming_0".equals(tag)) {
                  return new ProductNamingSw600dpBinding(component, view);
               }

               if (!"layout/activity_product_naming_0".equals(tag)) {
                  StringBuilder productNamingMessage = new StringBuilder("The tag for activity_product_naming is invalid. Received: ");
                  productNamingMessage.append(tag);
                  throw new IllegalArgumentException(productNamingMessage.toString());
               }

               return new ProductNamingBinding(component, view);
            case 13:
               if ("layout/activity_reconnect_0".equals(tag)) {
                  return new ReconnectBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_reconnect is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 14:
               if ("layout/activity_scenes_management_0".equals(tag)) {
                  return new ScenesManagementBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_scenes_management is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 15:
               if ("layout/activity_settings_0".equals(tag)) {
                  return new SettingsBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_settings is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 16:
               if ("layout/activity_slot_presets_0".equals(tag)) {
                  return new SlotPresetsBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_slot_presets is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 17:
               if ("layout/activity_splash_screen_0".equals(tag)) {
                  return new SplashScreenBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_splash_screen is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 18:
               if ("layout/activity_technical_info_0".equals(tag)) {
                  return new TechnicalInfoBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_technical_info is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 19:
               if ("layout/activity_tone_match_0".equals(tag)) {
                  return new ToneMatchBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_tone_match is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 20:
               if ("layout/activity_web_view_0".equals(tag)) {
                  return new WebViewBinding(component, view);
               }

               message = new StringBuilder("The tag for activity_web_view is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            // Each of the three folders maps to a distinct class. The default-folder tag yields
            // ReadyToConnectBinding2, and the plain sw600dp tag is the one left for the final
            // return.
            case 21:
               if ("layout-sw600dp-land/dialog_ready_to_connect_0".equals(tag)) {
                  return new ReadyToConnectLandBinding(component, view);
               }

               if ("layout/dialog_ready_to_connect_0".equals(tag)) {
                  return new ReadyToConnectBinding2(component, view);
               }

               if (!"layout-sw600dp/dialog_ready_to_connect_0".equals(tag)) {
                  StringBuilder readyMessage = new StringBuilder("The tag for dialog_ready_to_connect is invalid. Received: ");
                  readyMessage.append(tag);
                  throw new IllegalArgumentException(readyMessage.toString());
               }

               return new ReadyToConnectSw600dpBinding(component, view);
            // As in case 12, both sw600dp tags share ReadyToConnectThisDeviceSw600dpBinding, and
            // the default tag yields ReadyToConnectThisDeviceBinding2.
            case 22:
               if ("layout-sw600dp/dialog_ready_to_connect_this_device_0".equals(tag)) {
                  return new ReadyToConnectThisDeviceSw600dpBinding(component, view);
               }

               if ("layout-sw600dp-land/dialog_ready_to_connect_this_device_0".equals(tag)) {
                  return new ReadyToConnectThisDeviceSw600dpBinding(component, view);
               }

               if (!"layout/dialog_ready_to_connect_this_device_0".equals(tag)) {
                  StringBuilder readyThisDeviceMessage = new StringBuilder("The tag for dialog_ready_to_connect_this_device is invalid. Received: ");
                  readyThisDeviceMessage.append(tag);
                  throw new IllegalArgumentException(readyThisDeviceMessage.toString());
               }

               return new ReadyToConnectThisDeviceBinding2(component, view);
            case 23:
               if ("layout/fragment_global_bluetooth_disabled_error_0".equals(tag)) {
                  return new GlobalBluetoothDisabledErrorBinding(component, view);
               }

               message = new StringBuilder("The tag for fragment_global_bluetooth_disabled_error is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 24:
               if ("layout/fragment_global_connection_error_0".equals(tag)) {
                  return new GlobalConnectionErrorBinding2(component, view);
               }

               message = new StringBuilder("The tag for fragment_global_connection_error is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            case 25:
               if ("layout/fragment_scene_naming_0".equals(tag)) {
                  return new SceneNamingBinding(component, view);
               }

               message = new StringBuilder("The tag for fragment_scene_naming is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            // Three folders and three classes, tested in the order sw600dp, sw600dp-land, default.
            // The tags are compared exactly, so the order of the tests does not change which class
            // a given tag gets.
            case 26:
               if ("layout-sw600dp/view_onboarding_loading_0".equals(tag)) {
                  return new OnboardingLoadingSw600dpBinding(component, view);
               }

               if ("layout-sw600dp-land/view_onboarding_loading_0".equals(tag)) {
                  return new OnboardingLoadingLandBinding(component, view);
               }

               if (!"layout/view_onboarding_loading_0".equals(tag)) {
                  StringBuilder loadingMessage = new StringBuilder("The tag for view_onboarding_loading is invalid. Received: ");
                  loadingMessage.append(tag);
                  throw new IllegalArgumentException(loadingMessage.toString());
               }

               return new OnboardingLoadingBinding(component, view);
            // The default tag is tested first here and sw600dp-land is left to the final return,
            // the reverse of case 26; the result per tag is the same either way.
            case 27:
               if ("layout/view_onboarding_loading_complete_0".equals(tag)) {
                  return new OnboardingLoadingCompleteBinding(component, view);
               }

               if ("layout-sw600dp/view_onboarding_loading_complete_0".equals(tag)) {
                  return new OnboardingLoadingCompleteSw600dpBinding(component, view);
               }

               if (!"layout-sw600dp-land/view_onboarding_loading_complete_0".equals(tag)) {
                  StringBuilder loadingCompleteMessage = new StringBuilder("The tag for view_onboarding_loading_complete is invalid. Received: ");
                  loadingCompleteMessage.append(tag);
                  throw new IllegalArgumentException(loadingCompleteMessage.toString());
               }

               return new OnboardingLoadingCompleteLandBinding(component, view);
            case 28:
               if ("layout-sw600dp-land/view_onboarding_loading_error_0".equals(tag)) {
                  return new OnboardingLoadingErrorLandBinding(component, view);
               }

               if ("layout-sw600dp/view_onboarding_loading_error_0".equals(tag)) {
                  return new OnboardingLoadingErrorSw600dpBinding(component, view);
               }

               if (!"layout/view_onboarding_loading_error_0".equals(tag)) {
                  StringBuilder loadingErrorMessage = new StringBuilder("The tag for view_onboarding_loading_error is invalid. Received: ");
                  loadingErrorMessage.append(tag);
                  throw new IllegalArgumentException(loadingErrorMessage.toString());
               }

               return new OnboardingLoadingErrorBinding(component, view);
            // Last case. The plain layout and sw600dp tags return early, and a tag of
            // layout-sw600dp-land/view_onboarding_pairing_0 is the only one that reaches
            // OnboardingPairingLandBinding.
            case 29:
               if ("layout-sw600dp/view_onboarding_pairing_0".equals(tag)) {
                  return new OnboardingPairingSw600dpBinding(component, view);
               }

               if ("layout/view_onboarding_pairing_0".equals(tag)) {
                  return new OnboardingPairingBinding(component, view);
               }

               if (!"layout-sw600dp-land/view_onboarding_pairing_0".equals(tag)) {
                  StringBuilder pairingMessage = new StringBuilder("The tag for view_onboarding_pairing is invalid. Received: ");
                  pairingMessage.append(tag);
                  throw new IllegalArgumentException(pairingMessage.toString());
               }

               return new OnboardingPairingLandBinding(component, view);
            }
         }
      }

      // Reached only when the table lookup gave 0, since every case in the switch returns or
      // throws. A null result tells the caller that this mapper has no binding for the id.
      return null;
   }

   /**
    * Overload for a layout whose root consists of several views. It never builds a binding: it
    * returns null in every case but one, throwing only when the array is non-empty, the layout id
    * is in the table and the first view has no tag.
    */
   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // The null and length checks come first, so views[0] is never read from a null or empty
      // array. An empty array, or a layout id not in the table, returns null without inspecting
      // any view.
      if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   /**
    * Builds a new list on each call, holding three other mappers in a fixed order; the list does
    * not include this mapper itself.
    */
   @Override
   public final List<DataBinderMapper> collectDependencies() {
      // The capacity of 3 matches the three adds that follow, so the list never resizes.
      ArrayList<DataBinderMapper> mappers = new ArrayList<>(3);
      mappers.add(new CoreBindingMapper());
      mappers.add(new FeatureBindingMapper());
      mappers.add(new BluetoothDataBinderMapper());
      return mappers;
   }
}
