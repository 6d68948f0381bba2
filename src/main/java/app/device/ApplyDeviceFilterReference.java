/*
 * Binds DeviceFilter.applyDeviceFilter to one DeviceFilter instance as a one-argument function
 * over an Observable, so it can be handed to FunctionTransformer. The name, owner and signature
 * getters describe that target for reflective callers.
 */
package app.device;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ApplyDeviceFilterReference extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        Observable upstream = (Observable) p1;
        Intrinsics.checkParameterIsNotNull(upstream, "p1");
        // The receiver is the DeviceFilter that the constructor passed to super, and the 1 given
        // there is the arity.
        return DeviceFilter.applyDeviceFilter((DeviceFilter) this.receiver, upstream);
    }

    public ApplyDeviceFilterReference(DeviceFilter deviceFilter) {
        super(1, deviceFilter);
    }

    @Override
    public final String getName() {
        return "applyDeviceFilter";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DeviceFilter.class);
    }

    @Override
    public final String getSignature() {
        // This must match the static method's parameter and return types, an Observable in and an
        // ObservableSource out.
        return "applyDeviceFilter(Lio/reactivex/Observable;)Lio/reactivex/ObservableSource;";
    }
}
