/*
 * Zero-argument Kotlin function holding a BaseBluetoothActivity as its receiver. Invoking it
 * starts a device scan through the static BaseBluetoothActivity.scanForDevices.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to {@link BaseBluetoothActivity#scanForDevices(BaseBluetoothActivity)}.
 */
public final class ScanForDevicesFunction extends FunctionReference
        implements Function0 {

    public ScanForDevicesFunction(BaseBluetoothActivity activity) {
        // Arity 0, with the activity stored as the receiver that invoke casts back.
        super(0, activity);
    }

    @Override
    public final Object invoke() {
        // Returns Unit because the scan method returns void; results and errors travel through the
        // subscription scanForDevices makes, not through this return value.
        BaseBluetoothActivity.scanForDevices((BaseBluetoothActivity) this.receiver);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "scanForDevices";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BaseBluetoothActivity.class);
    }

    @Override
    public final String getSignature() {
        // Describes a no-argument void method, the form of a member reference on the activity,
        // even though the Java method called takes the activity as a parameter.
        return "scanForDevices()V";
    }
}
