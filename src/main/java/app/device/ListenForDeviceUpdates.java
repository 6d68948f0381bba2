/*
 * Kotlin function reference bound to a LatestUpdatesRepository. Invoking it with a device calls
 * fetchFrom on that repository and returns the resulting stream. getName, getOwner and
 * getSignature describe the reference for Kotlin reflection.
 */
package app.device;

import io.reactivex.Observable;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;

final class ListenForDeviceUpdates extends FunctionReference
        implements Function1 {
    ListenForDeviceUpdates(LatestUpdatesRepository latestUpdatesRepository) {
        super(1, latestUpdatesRepository);
    }

    public final String getName() {
        return "listenForUpdatesExclusive";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LatestUpdatesRepository.class);
    }

    public final String getSignature() {
        return "listenForUpdatesExclusive(Lcom/tellalin/mobile/productcommunication/device"
                + "/ControllableDevice;)Lio/reactivex/Observable;";
    }

    public final Object invoke(Object controllableDevice) {
        // The bound repository is the receiver given to the super constructor; an argument that is
        // not a Device makes the cast throw.
        LatestUpdatesRepository latestUpdatesRepository = (LatestUpdatesRepository) receiver;
        return latestUpdatesRepository.fetchFrom((Device) controllableDevice);
    }
}
