/*
 * Holds the state behind a product information screen: the device class in infoSubject, the
 * firmware, serial number and product name in technicalInfoState, and a loading flag. For a
 * device, fetchTechnicalInfo runs a DeviceIdentityCommand. TechnicalInfoMapper then turns the
 * identity into a TechnicalInfo, setting infoSubject along the way and keeping any field already
 * known. DeviceFetchFlatMapper exposes that stream per device, TechnicalInfoConsumer stores each
 * result and clears loadingState, and ErrorLoggerRef forwards errors to an ErrorLogger.
 * MatchesDeviceFilter tests lifecycle events against one chosen event.
 */
package app.device;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableNever;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

public final class ProductListViewModel {
    public static final Companion Companion = new Companion((byte) 0);
    public final Observable<LifecycleEvent> activityLifecycle;
    public final DeviceManager2 deviceManager;
    public final ObservableField<DeviceTypeGroups> infoSubject;
    public final ObservableBoolean loadingState;
    /**
     * Public and mutable; no code in this class assigns or disposes it.
     */
    public Disposable subscription;
    public final ObservableState<TechnicalInfo> technicalInfoState;

    public ProductListViewModel(DeviceManager2 deviceManager, Observable<LifecycleEvent> activityLifecycle) {
        Intrinsics.checkNotNullParameter(deviceManager, "deviceManager");
        Intrinsics.checkNotNullParameter(activityLifecycle, "activityLifecycle");
        this.deviceManager = deviceManager;
        this.activityLifecycle = activityLifecycle;
        this.infoSubject = new ObservableField<>();
        // Every field starts as the placeholder "N/A", which pickValue treats as not yet known.
        final ObservableState<TechnicalInfo> observableState = new ObservableState<>(new TechnicalInfo("N/A", "N/A", "N/A"));
        this.technicalInfoState = observableState;
        // Starts false; TechnicalInfoConsumer sets it to false after each result.
        this.loadingState = new ObservableBoolean(false);
    }

    /**
     * The command's single result becomes an Observable and is mapped through TechnicalInfoMapper.
     * Each successful fetch therefore yields one TechnicalInfo and writes infoSubject.
     */
    public static final Observable fetchTechnicalInfo(ProductListViewModel viewModel, Device device) {
        Observable info = device.execute(new DeviceIdentityCommand()).toObservable().map(new TechnicalInfoMapper(viewModel, device));
        ObservableSource never = (ObservableSource) RxJavaPlugins.onAssembly(ObservableNever.INSTANCE);
        ObjectHelper.requireNonNull(never, "next is null");
        // On error the stream switches to one that never emits.
        Observable result = info.onErrorResumeNext(Functions.justFunction(never));
        Intrinsics.checkNotNullExpressionValue(result, "device.execute(FetchInfo…eNext(Observable.never())");
        return result;
    }

    // Keeps the current value unless it is still the "N/A" placeholder.
    public static final String pickValue(String fetchedValue, String currentValue) {
        // areEqual accepts null, so a null current value is returned unchanged. Example: current
        // "N/A" and fetched "2.1" give "2.1"; current "2.0" and fetched "2.1" keep "2.0".
        if (Intrinsics.areEqual(currentValue, "N/A")) {
            return fetchedValue;
        }
        return currentValue;
    }

    /**
     * Predicate that is true only for the exact LifecycleEvent given at construction, compared by
     * reference.
     */
    public static final class MatchesDeviceFilter extends Lambda<Boolean> implements Function1<LifecycleEvent, Boolean> {
        final LifecycleEvent event;

        public MatchesDeviceFilter(LifecycleEvent lifecycleEvent) {
            super(1);
            this.event = lifecycleEvent;
        }

        public final Boolean invoke(LifecycleEvent lifecycleEvent) {
            Intrinsics.checkNotNullParameter(lifecycleEvent, "it");
            return lifecycleEvent == this.event;
        }
    }

    /**
     * Maps each device to its technical info stream; merging a one-element list yields that
     * stream's items unchanged.
     */
    public static final class DeviceFetchFlatMapper<T, R> implements Function {
        final ProductListViewModel viewModel;

        public DeviceFetchFlatMapper(ProductListViewModel productListViewModel) {
            this.viewModel = productListViewModel;
        }

        @Override
        public final Object apply(Object obj) {
            Device device = (Device) obj;
            Intrinsics.checkNotNullParameter(device, "device");
            return Observable.merge((Iterable) CollectionsKt.listOf(ProductListViewModel.fetchTechnicalInfo(this.viewModel, device)));
        }
    }

    public static final class TechnicalInfoConsumer<T> implements Consumer {
        final ProductListViewModel viewModel;

        public TechnicalInfoConsumer(ProductListViewModel productListViewModel) {
            this.viewModel = productListViewModel;
        }

        /**
         * Runs for each mapped result: the state is replaced first, then the loading flag is
         * cleared.
         */
        @Override
        public final void accept(Object obj) {
            TechnicalInfo technicalInfo = (TechnicalInfo) obj;
            ObservableState<TechnicalInfo> observableState = this.viewModel.technicalInfoState;
            Intrinsics.checkNotNullExpressionValue(technicalInfo, "technicalInfo");
            observableState.set(technicalInfo);
            this.viewModel.loadingState.set(false);
        }
    }

    /**
     * Kotlin function reference to ErrorLogger.error on the given logger; invoke logs the
     * throwable and returns Unit.
     */
    public static final class ErrorLoggerRef extends FunctionReference implements Function1 {
        public ErrorLoggerRef(ErrorLogger errorLogger) {
            super(1, errorLogger);
        }

        @Override
        public final String getName() {
            return "error";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        @Override
        public final String getSignature() {
            return "error(Ljava/lang/Throwable;)V";
        }

        @Override
        public final Object invoke(Object obj) {
            Throwable th = (Throwable) obj;
            Intrinsics.checkNotNullParameter(th, "p1");
            ((ErrorLogger) this.receiver).error(th);
            return Unit.INSTANCE;
        }
    }

    /**
     * Built once per fetch, so it captures the device whose features decide infoSubject.
     */
    static final class TechnicalInfoMapper<T, R> implements Function {
        final Device device;
        final ProductListViewModel viewModel;

        TechnicalInfoMapper(ProductListViewModel productListViewModel, Device device) {
            this.viewModel = productListViewModel;
            this.device = device;
        }

        @Override
        public final Object apply(Object obj) {
            DeviceIdentity deviceIdentity = (DeviceIdentity) obj;
            Intrinsics.checkNotNullParameter(deviceIdentity, "info");
            // The device class comes from the device's features, not from the identity result.
            this.viewModel.infoSubject.set(DiscoveredDevice3.DiscoveredDeviceUtils.getDeviceClass(this.device.features()));
            this.viewModel.technicalInfoState.get();
            // Each field is merged with the current state separately. Fields already known stay
            // fixed, and only "N/A" fields take the fetched value.
            String firmwareVersion = ProductListViewModel.pickValue(deviceIdentity.getFirmwareVersion(), this.viewModel.technicalInfoState.get().firmwareVersion);
            String serialNumber = ProductListViewModel.pickValue(deviceIdentity.getSerialNumber(), this.viewModel.technicalInfoState.get().serialNumber);
            String productName = ProductListViewModel.pickValue(deviceIdentity.getProductName(), this.viewModel.technicalInfoState.get().productName);
            // If a fetched value chosen for an "N/A" field is null, these checks throw. The map
            // step then errors, and the resume step in fetchTechnicalInfo turns that error into a
            // silent stream.
            Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
            Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
            Intrinsics.checkNotNullParameter(productName, "productName");
            return new TechnicalInfo(firmwareVersion, serialNumber, productName);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
