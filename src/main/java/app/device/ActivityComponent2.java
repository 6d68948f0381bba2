/*
 * Declares injection targets for three fragments, plus a builder that takes a fragment, an
 * activity and an enabled-flag module before build() returns the component.
 */
package app.device;

public interface ActivityComponent2 {
  void injectSettings(SceneNamingFragment settingsFragment);

  void injectDevice(GlobalConnectionErrorFragment device);

  void injectHelp(GlobalBluetoothDisabledFragment notificationsFragment);

  interface Builder {
    ActivityComponent2 build();

    Builder fragment(BaseBluetoothFragment fragment);

    Builder activity(BaseBluetoothActivity activity);

    Builder enabledFlagModule(EnabledFlagModule module);
  }
}
