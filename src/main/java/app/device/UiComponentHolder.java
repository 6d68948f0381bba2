/*
 * Holds one process-wide UiComponent and uses it to build activity and fragment components on
 * request. setUiComponent must run before either getter, and each getter throws
 * UninitializedPropertyAccessException until it has. Each getter call asks for a fresh builder and
 * returns a newly built component. The fragment path also needs the fragment to be attached to a
 * BaseBluetoothActivity.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class UiComponentHolder {
    public static final UiComponentHolder INSTANCE;
    /**
     * Static and mutable. It is null until setUiComponent assigns it, and a later call replaces
     * it.
     */
    public static UiComponent uiComponent;

    static {
        UiComponentHolder bluetoothConnectionsComponentHolder = new UiComponentHolder();
        INSTANCE = bluetoothConnectionsComponentHolder;
    }

    private UiComponentHolder() {
    }

    public static final void setUiComponent(UiComponent uiComponent) {
        Intrinsics.checkNotNullParameter(uiComponent, "<set-?>");

        UiComponentHolder.uiComponent = uiComponent;
    }

    public static final ActivityComponent3 getActivityComponent(BaseBluetoothActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        UiComponent uiComponent = UiComponentHolder.uiComponent;

        if (uiComponent == null) {
            // Throws rather than returning when no component was registered.
            Intrinsics.throwUninitializedPropertyAccessException("uiComponent");
        }

        // A new builder is requested on each call, so each activity gets its own component.
        return uiComponent.getActivityComponentBuilder()
                .setActivity(activity)
                .build();
    }

    public static final FragmentComponent getFragmentComponent(BaseBluetoothFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        UiComponent uiComponent = UiComponentHolder.uiComponent;

        if (uiComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiComponent");
        }

        FragmentComponent.FragmentComponentBuilder builder = uiComponent.getFragmentComponentBuilder();

        // The cast throws ClassCastException if the host is not a BaseBluetoothActivity. A
        // detached fragment has no activity and reaches throwNpe below.
        BaseBluetoothActivity activity = (BaseBluetoothActivity) fragment.getActivity();

        if (activity == null) {
            Intrinsics.throwNpe();
        }

        // The activity is set before the fragment, and then the component is built with both.
        FragmentComponent.FragmentComponentBuilder withActivity = builder.setActivity(activity);
        return withActivity
                .setFragment(fragment)
                .build();
    }
}
