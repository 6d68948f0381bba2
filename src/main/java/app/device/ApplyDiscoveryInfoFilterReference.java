/*
 * Binds DeviceFilter.applyDiscoveryInfoFilter to one DeviceFilter instance as a one-argument
 * function over an Observable, so it can be used where a function-based transformer is expected.
 * The name, owner and signature getters report that target for reflection.
 */
package app.device;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ApplyDiscoveryInfoFilterReference extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        Observable upstream = (Observable) p1;
        Intrinsics.checkParameterIsNotNull(upstream, "p1");
        // The receiver is the DeviceFilter from the constructor. The upstream list is filtered
        // against that instance's purchases, inclusions and exclusions.
        return DeviceFilter.applyDiscoveryInfoFilter((DeviceFilter) this.receiver, upstream);
    }

    public ApplyDiscoveryInfoFilterReference(DeviceFilter deviceFilter) {
        super(1, deviceFilter);
    }

    @Override
    public final String getName() {
        return "applyDiscoveryInfoFilter";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DeviceFilter.class);
    }

    @Override
    public final String getSignature() {
        return "applyDiscoveryInfoFilter(Lio/reactivex/Observable;)Lio/reactivex/ObservableSource;";
    }
}
