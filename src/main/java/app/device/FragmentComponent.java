package app.device;

/**
 * Built from both the host activity and the fragment; both setters must be called before build.
 */
public interface FragmentComponent {
    interface FragmentComponentBuilder {
        FragmentComponent build();

        FragmentComponentBuilder setActivity(BaseBluetoothActivity baseBluetoothActivity);

        FragmentComponentBuilder setFragment(BaseBluetoothFragment baseBluetoothFragment);
    }
}
