/*
 * Once the status reaches state 3, builds a stream of booleans saying whether the phone already
 * has a classic link to the product. One branch reopens the connection, fetches data through
 * AdaptiveMapper on the I/O scheduler, continues only if AddressFilter passes, fetches the app
 * address, loads the paired list, checks it against product info and ends with a non-empty test.
 * The other branch is the scanned device's isConnected relay. Both are merged, so a true from
 * either lets subscribeSwitchToSpp move on to opening SPP.
 */
package app.device;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeFilterSingle;
import io.reactivex.internal.operators.mixed.MaybeFlatMapObservable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Ref;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import kotlin.jvm.internal.Intrinsics;

final class ConnectWhenConnectedMapper<T, R> implements Function {

    final DeviceConnection connection;
    final ScannedBoseDevice scannedDevice;

    @Override
    public final Object apply(Object o) {
        Integer it = (Integer) o;
        Intrinsics.checkParameterIsNotNull(it, "it");

        CapabilityLoader capabilityService = DeviceConnection.getCapabilityService(connection);

        // Two holders shared by the chained mappers: macAddressRef goes to AdaptiveMapper,
        // AppAddressFetcher and PairedListFetcher, productInfoRef to PairedListFetcher and
        // AddressPairedChecker. They start null and are new per apply call, so separate runs do
        // not share values.
        Ref.ObjectRef productInfoRef = new Ref.ObjectRef<>();
        productInfoRef.element = null;

        Ref.ObjectRef macAddressRef = new Ref.ObjectRef<>();
        macAddressRef.element = null;

        Single fetchedDevices = capabilityService.openConnection.invoke()
            .observeOn(Schedulers.io())
            .flatMap(new AdaptiveMapper<>(capabilityService, macAddressRef));
        Predicate addressFilter = (Predicate) AddressFilter.INSTANCE;
        ObjectHelper.requireNonNull(addressFilter, "predicate is null");
        // Filtering a Single yields a Maybe, so when AddressFilter rejects the value this branch
        // completes with no item and the later fetches never run.
        Maybe filtered = RxJavaPlugins.onAssembly(new MaybeFilterSingle(fetchedDevices, addressFilter));
        Function addressFetcher = (Function) new AppAddressFetcher<>(capabilityService, macAddressRef);
        ObjectHelper.requireNonNull(addressFetcher, "mapper is null");
        Observable observable = RxJavaPlugins.onAssembly(new MaybeFlatMapObservable<>(filtered, addressFetcher))
            .flatMap(new PairedListFetcher<>(capabilityService, productInfoRef, macAddressRef))
            .map(new AddressPairedChecker(productInfoRef))
            .map((Function) NonEmptyChecker.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "openConnection()\n       \u2026 .map { it.isNotEmpty() }");
        // The merged stream emits in whichever order its sources do; since the relay is a
        // BehaviorRelay, a value it already holds arrives at once on subscription.
        return Observable.merge((ObservableSource) observable, (ObservableSource) scannedDevice.getIsConnectedBehaviorRelay());
    }

    ConnectWhenConnectedMapper(DeviceConnection deviceConnection, ScannedBoseDevice scannedBoseDevice) {
        this.connection = deviceConnection;
        this.scannedDevice = scannedBoseDevice;
    }
}
