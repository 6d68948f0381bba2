/*
 * Declares the injection entry points for the app's activities and dialogs. Each overload of
 * inject fills one listed activity type, and the remaining targets use separately named methods
 * with a single parameter type each. An instance comes from the nested Builder, which takes the
 * hosting activity and an EnabledFlagModule and returns the injector from build().
 * getFragmentComponent hands out a builder for a narrower ProductNamingComponent through the same
 * injector.
 */
package app.device;

import com.tellalin.honda.appsettings.AppSettingsActivity;
import com.tellalin.honda.bluetoothstreaming.BluetoothConnectionsActivity;
import com.tellalin.honda.connectivity.ActiveDeviceReconnectActivity;
import com.tellalin.honda.controlpanel.ControlPanelActivity;
import com.tellalin.honda.eula.EulaActivity;
import com.tellalin.honda.factoryreset.FactoryResetActivity;
import com.tellalin.honda.firmware.HowToUpdateActivity;
import com.tellalin.honda.licenseagreement.LicenseAgreementActivity;
import com.tellalin.honda.onboarding.OnBoardingActivity;
import com.tellalin.honda.products.ConnectionHelpActivity;
import com.tellalin.honda.products.KnobTestingActivity;
import com.tellalin.honda.products.MyProActivity;
import com.tellalin.honda.products.ReconnectActivity;
import com.tellalin.honda.productsettings.ProductSettingsActivity;
import com.tellalin.honda.scenes.ScenesManagementActivity;
import com.tellalin.honda.splash.SplashScreenActivity;
import com.tellalin.honda.technicalinfo.TechnicalInfoActivity;
import com.tellalin.honda.tonematch.PresetTypesActivity;
import com.tellalin.honda.tonematch.SlotPresetsActivity;
import com.tellalin.honda.tonematch.ToneMatchActivity;
import com.tellalin.honda.web.WebViewActivity;

public interface ActivityInjector {
  /**
   * Java picks an overload from the argument's declared type at compile time. The reference passed
   * must be typed as one of the listed classes or a subclass of one. A reference typed only as a
   * shared base activity matches none of these overloads and will not compile.
   */
  void inject(AppSettingsActivity activity);

  void inject(ActiveDeviceReconnectActivity activity);

  void inject(EulaActivity activity);

  void inject(FactoryResetActivity activity);

  void inject(HowToUpdateActivity activity);

  void inject(LicenseAgreementActivity activity);

  void inject(OnBoardingActivity activity);

  void inject(ConnectionHelpActivity activity);

  void inject(KnobTestingActivity activity);

  void inject(MyProActivity activity);

  void inject(ReconnectActivity activity);

  void inject(ProductSettingsActivity activity);

  void inject(ScenesManagementActivity activity);

  void inject(SplashScreenActivity activity);

  void inject(TechnicalInfoActivity activity);

  void inject(PresetTypesActivity activity);

  void inject(SlotPresetsActivity activity);

  void inject(ToneMatchActivity activity);

  void inject(WebViewActivity activity);

  /**
   * These four have their own names, so the argument's declared type must be exactly compatible
   * with the one parameter type shown. No overload set is searched for them.
   */
  void injectDialog(BaseBluetoothActivity2 dialog);

  void injectFragment(ReadyToConnectDialog dialog);

  void injectBluetoothConnections(BluetoothConnectionsActivity activity);

  void injectControlPanel(ControlPanelActivity activity);

  ProductNamingComponent.Builder getFragmentComponent();

  /**
   * Both setters return the builder, so they can be chained before build() produces the
   * ActivityInjector.
   */
  public interface Builder {
    ActivityInjector build();

    Builder setEnabledFlagModule(EnabledFlagModule module);

    Builder setActivity(BaseBluetoothActivity activity);
  }
}
