/*
 * Builds the application-wide object graph and hands out builders for the injectors that fill
 * fields on activities, dialogs and fragments. The constructor wires Dagger providers in
 * dependency order and wraps most of them in DoubleCheck, so the discovery manager, device
 * manager, scene, preset and preference objects each exist once. The inner subcomponents read
 * those shared providers through AppComponent.this and build new coordinators, view models and
 * navigators on each inject call. Callers get an AppComponentBuilder from builder(), set the
 * application holder, feature-flags module and core DeviceModule, and call build() before they use
 * any getter or injector.
 */
package app.device;

import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.honda.appsettings.AppSettingsActivity;
import com.tellalin.honda.bluetoothstreaming.BluetoothConnectionsActivity;
import com.tellalin.honda.connectivity.ActiveDeviceReconnectActivity;
import com.tellalin.honda.controlpanel.ControlPanelActivity;
import com.tellalin.honda.eula.EulaActivity;
import com.tellalin.honda.factoryreset.FactoryResetActivity;
import com.tellalin.honda.firmware.HowToUpdateActivity;
import com.tellalin.honda.licenseagreement.LicenseAgreementActivity;
import com.tellalin.honda.onboarding.OnBoardingActivity;
import com.tellalin.honda.onboarding.ProductNamingActivity;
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

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class AppComponent implements ActivityComponent {
    /**
     * Cached, so every call to getFeatureFlags() returns the same FeatureFlagProvider.
     */
    private Provider<FeatureFlagProvider> connectionRepository;
    /**
     * Cached application Context. The BmapService, preset repository and shared-preferences
     * factories read it, and getResources() reads it on each call.
     */
    private Provider<Context> contextProvider;
    /**
     * Uncached source of supported product ids. It is read only through the SetFactory stored in
     * deviceFinderSet.
     */
    private Provider<Set<BoseProductId>> deviceFinderSetProvider;
    /**
     * Supported product ids merged into one set and passed to the factory that builds the cached
     * BmapService.
     */
    private Provider<Set<BoseProductId>> deviceFinderSet;
    /**
     * Cached BmapService. The device finder set and the AppModule bmap factory both receive this
     * single instance.
     */
    private Provider<BmapService> deviceFinderFactory;
    /**
     * Cached CommandEventListener, shared by the device finder set and the DeviceManager factory.
     */
    private Provider<CommandEventListener> deviceFinderSource;
    /**
     * Uncached. Each get() builds a new finder set through
     * DeviceFinderModule.provideDeviceFinders.
     */
    private Provider<Set<DeviceFinder>> deviceFinderSetRaw;
    /**
     * SetFactory over deviceFinderSetRaw. Its single consumer is the cached
     * discoveryManagerProvider, so this set is needed only when that value is first built.
     */
    private Provider<Set<DeviceFinder>> deviceFinderSetWrapped;
    /**
     * Cached DeviceSettings from DeviceFinderModule.provideDiscoveryManager. Most inject methods
     * copy it into the target's discoveryManager field, and the device manager and the onboarding
     * service are built from this same instance.
     */
    Provider<DeviceSettings> discoveryManagerProvider;
    /**
     * Cached connectivity manager. It is set on every Bluetooth-disabled coordinator, passed to
     * MembersInjectors.inject, and handed to the bond view model on the reconnect screen.
     */
    Provider<BluetoothConnectivityManager> bleManagerProvider;
    /**
     * Uncached, so each get() goes back to the core module's factory. The device filter and the
     * DeviceManager factory each hold this provider.
     */
    private Provider<Observable<List<PurchaseDetails>>> cacheSourceProvider;
    private Provider<DeviceFilter> deviceFilterProvider;
    /**
     * Cached Application, read only by the background tracker factory.
     */
    private Provider<Application> applicationProvider;
    /**
     * Cached tracker, passed into the connection selector factory stored in
     * connectionFactoryProvider.
     */
    private Provider<AppBackgroundTracker> appBackgroundTrackerProvider;
    /**
     * Uncached. The AppModule bmap factory wraps the cached BmapService, and
     * deviceConnectionFactoryProvider wraps this provider in turn. Downstream, the cached
     * connection selector is their only consumer.
     */
    private Provider<BmapDeviceFactory> bmapConnectionFactoryProvider;
    private Provider<ConnectionResolver> deviceConnectionFactoryProvider;
    private Provider<DiscoveryListener> discoveryListenerProvider;
    /**
     * Cached selector built from the background tracker, the connection resolver and the discovery
     * listener.
     */
    private Provider<ConnectionManager> connectionFactoryProvider;
    /**
     * Uncached AppModule providers. The cached DeviceManager built in deviceFactoryProvider is the
     * only reader of this one and of connectionOpenerProvider.
     */
    private Provider<CommandSequencer> commandSequencerProvider;
    private Provider<ConnectionMediator.ConnectionOpener> connectionOpenerProvider;
    /**
     * Cached DeviceManager that goes into the DeviceManager2 singleton in the device factory
     * position.
     */
    private Provider<DeviceManager> deviceFactoryProvider;
    /**
     * Raw filter set taken from DiscoveryModule.provideInitialFilters. That set is empty, so
     * initialFiltersSet yields no transformers.
     */
    private Provider<Set<ObservableTransformer<List<Device>, List<Device>>>> initialFiltersRaw;
    private Provider<Set<ObservableTransformer<List<Device>, List<Device>>>> initialFiltersSet;
    /**
     * Cached DeviceManager2. Many screens read it, and the scene manager and the factory reset
     * manager are built on this same instance.
     */
    Provider<DeviceManager2> deviceManagerProvider;
    /**
     * Cached emitter shared by the scene manager, the scene view model and the tone match view
     * model.
     */
    Provider<BooleanEventEmitter> deviceHelperProvider;
    /**
     * Uncached Gson source from the core module, read only by the preset repository factory.
     */
    private Provider<Gson> resourcesHelperProvider;
    /**
     * Cached preset repository. The scene manager, the tone match view model, the preset list
     * screen and the preset types screen all share it.
     */
    Provider<PresetRepository> presetProvider;
    /**
     * Cached SharedPreferences, read only by the PreferenceStore factory.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Cached PreferenceStore built on the shared preferences and read only by the scene manager.
     */
    private Provider<PreferenceStore> toneProvider;
    /**
     * Cached MockDevice from ItemSupplier, shared by the scene manager and the tone match view
     * model.
     */
    Provider<MockDevice> prefsStoreProvider;
    /**
     * Cached SceneManager. The same instance reaches scene naming, scenes management, the scene
     * and settings coordinators, and each BluetoothStateViewModel.
     */
    Provider<SceneManager> settingsProvider;
    /**
     * Cached SinkHistoryManager, read by the Bluetooth connections device list and by the tone
     * match view model.
     */
    Provider<SinkHistoryManager> bundleProvider;

    /**
     * Cached AudioSourceManager, read only by the Bluetooth connections device list view model.
     */
    Provider<AudioSourceManager> sinkHistoryManagerProvider;

    /**
     * Cached onboarding service built on the shared discovery manager. The reconnect, My Pro and
     * onboarding screens use it.
     */
    Provider<OnboardingService> onboardingServiceProvider;

    /**
     * Cached LatestUpdatesRepository, read by the product settings toolbar, the tone match view
     * model and the product naming toolbar.
     */
    Provider<LatestUpdatesRepository> firmwareProvider;

    /**
     * Cached FactoryResetManager built on DeviceManager2. The scene coordinator, the settings
     * coordinator and the factory reset view model use it.
     */
    Provider<FactoryResetManager> knobProvider;

    /**
     * Core DeviceModule passed to build(). The constructor creates the uncached list factory and
     * the Gson factory from it.
     */
    final DeviceModule coreModule;

    /**
     * Returns an empty builder. Its three required inputs must be set before build().
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder((byte) 0);
    }

    /**
     * Entry used by AppComponentBuilder.build(). The byte argument is ignored; it only gives this
     * constructor a signature different from the private one.
     */
    AppComponent(AppModule appModule, ApplicationHolder applicationHolder, FeatureFlagsModule featureFlagsModule, EmptyModule emptyModule, DeviceFinderModule deviceFinderModule, DiscoveryModule discoveryModule, SupportedDevicesModule supportedDevicesModule, CommandEventModule commandEventModule, DiscoveryListenerModule discoveryListenerModule, DeviceModule coreModule, byte b) {
        this(appModule, applicationHolder, featureFlagsModule, emptyModule, deviceFinderModule, discoveryModule, supportedDevicesModule, commandEventModule, discoveryListenerModule, coreModule);
    }

    /**
     * Fields are assigned in dependency order. Each factory keeps the provider references it is
     * handed at construction, and Java passes a field's current value. If a line were moved above
     * the assignment of a field it reads, that factory would get null.
     */
    private AppComponent(AppModule appModule, ApplicationHolder applicationHolder, FeatureFlagsModule featureFlagsModule, EmptyModule emptyModule, DeviceFinderModule deviceFinderModule, DiscoveryModule discoveryModule, SupportedDevicesModule supportedDevicesModule, CommandEventModule commandEventModule, DiscoveryListenerModule discoveryListenerModule, DeviceModule coreModule) {
        this.coreModule = coreModule;
        // DoubleCheck.provider wraps a factory so that get() builds the value once and then returns
        // the same instance. Lines without the wrapper create a new value on every get().
        this.connectionRepository = DoubleCheck.provider(new FeatureFlagsProvider(featureFlagsModule));
        this.contextProvider = DoubleCheck.provider(new ContextProvider(applicationHolder));
        this.deviceFinderSetProvider = new SupportedDevicesProvider(supportedDevicesModule);
        // Dagger SetFactory with zero single-element providers and one collection provider. Each
        // get() collects that provider's elements into one set, so duplicate ids collapse.
        this.deviceFinderSet = SetFactory.<BoseProductId>builder(0, 1).addCollectionProvider(this.deviceFinderSetProvider).build();
        this.deviceFinderFactory = DoubleCheck.provider(new DeviceSettingsProvider(supportedDevicesModule, this.contextProvider, this.deviceFinderSet));
        this.deviceFinderSource = DoubleCheck.provider(new CommandEventListenerProvider(commandEventModule));
        // The finder set reads the cached BmapService and listener, so every finder it creates
        // shares those two instances.
        this.deviceFinderSetRaw = new DeviceFinderSetFactory(deviceFinderModule, this.deviceFinderFactory, this.deviceFinderSource);
        this.deviceFinderSetWrapped = SetFactory.<DeviceFinder>builder(0, 1).addCollectionProvider(this.deviceFinderSetRaw).build();
        // DoubleCheck makes the DeviceSettings built from the merged finder set the single
        // discovery manager that screens, onboarding and the device manager all receive.
        this.discoveryManagerProvider = DoubleCheck.provider(new DiscoveryManagerFactory(deviceFinderModule, this.deviceFinderSetWrapped));
        this.bleManagerProvider = DoubleCheck.provider(new BluetoothStateMonitorFactory(this.contextProvider));
        this.cacheSourceProvider = new DeviceModuleListFactory(coreModule);
        this.deviceFilterProvider = DoubleCheck.provider(new DeviceFilterFactory(this.cacheSourceProvider));
        this.applicationProvider = DoubleCheck.provider(new ApplicationProvider(applicationHolder));
        this.appBackgroundTrackerProvider = DoubleCheck.provider(new AppTrackerProvider(this.applicationProvider));
        this.bmapConnectionFactoryProvider = new AppModuleBmapFactory(appModule, this.deviceFinderFactory);
        this.deviceConnectionFactoryProvider = new AppModuleBanFactory(appModule, this.bmapConnectionFactoryProvider);
        this.discoveryListenerProvider = DoubleCheck.provider(new DiscoveryListenerProvider(discoveryListenerModule));
        this.connectionFactoryProvider = DoubleCheck.provider(new DeviceSelectorFactory(this.appBackgroundTrackerProvider, this.deviceConnectionFactoryProvider, this.discoveryListenerProvider));
        this.commandSequencerProvider = new AppModuleBbnFactory(appModule);
        this.connectionOpenerProvider = new AppModuleTargetFactory(appModule);
        // The DeviceManager is built once from the token factory, the cached connection selector,
        // the core list provider, the command listener, the sequencer and the connection opener.
        this.deviceFactoryProvider = DoubleCheck.provider(new DeviceManagerFactory(TokenFactory.getInstance(), this.connectionFactoryProvider, this.cacheSourceProvider, this.deviceFinderSource, this.commandSequencerProvider, this.connectionOpenerProvider));
        this.initialFiltersRaw = new InitialFilterSetFactory(discoveryModule);
        // Same SetFactory pattern as the finder set. The source set is empty, so DeviceManager2
        // receives no initial found-device filters.
        this.initialFiltersSet = SetFactory.<ObservableTransformer<List<Device>, List<Device>>>builder(0, 1).addCollectionProvider(this.initialFiltersRaw).build();

        // Copies the cached provider itself, so DeviceManager2 is built on the same DeviceSettings
        // that the screens are given.
        Provider<DeviceSettings> discoveryManager = this.discoveryManagerProvider;

        // DeviceManager2 depends on the discovery manager, the device filter, the DeviceManager
        // and the filter set assigned above, so it must stay after them.
        this.deviceManagerProvider = DoubleCheck.provider(new DeviceManagerProvider(discoveryModule, discoveryManager, this.deviceFilterProvider, this.deviceFactoryProvider, this.initialFiltersSet));

        this.deviceHelperProvider = DoubleCheck.provider(BooleanEmitterFactory.getInstance());
        this.resourcesHelperProvider = new DeviceModuleResourcesHelperFactory(coreModule);
        this.presetProvider = DoubleCheck.provider(new PresetRepositoryFactory(this.contextProvider, this.resourcesHelperProvider));
        this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesProvider(emptyModule, this.contextProvider));
        this.toneProvider = DoubleCheck.provider(new PreferenceStoreProvider(this.sharedPreferencesProvider));
        this.prefsStoreProvider = DoubleCheck.provider(ItemSupplier.getInstance());

        // These locals are the same provider objects as the fields. The scene manager therefore
        // shares the device manager, emitter, presets and mock device that the screens read
        // directly.
        Provider<DeviceManager2> deviceManager = this.deviceManagerProvider;
        Provider<BooleanEventEmitter> deviceRepository = this.deviceHelperProvider;
        Provider<PresetRepository> presetRepository = this.presetProvider;
        Provider<MockDevice> stateRepository = this.prefsStoreProvider;

        // Needs toneProvider and the four aliases above to be assigned first. Resolving it also
        // resolves DeviceManager2 and, through that, the discovery chain.
        this.settingsProvider = DoubleCheck.provider(new ChannelSceneStreamsProvider(deviceManager, deviceRepository, presetRepository, this.toneProvider, stateRepository));

        this.bundleProvider = DoubleCheck.provider(ProvidedServiceFactory.create());
        this.sinkHistoryManagerProvider = DoubleCheck.provider(AudioSourceManagerFactory.create());

        // The onboarding service and the factory reset manager reuse the cached discovery and
        // device managers instead of building their own.
        Provider<DeviceSettings> onboardingDiscoveryManager = this.discoveryManagerProvider;
        this.onboardingServiceProvider = DoubleCheck.provider(new HelpViewModelFactory(onboardingDiscoveryManager));
        this.firmwareProvider = DoubleCheck.provider(RepositoryProvider.getInstance());
        Provider<DeviceManager2> factoryResetDeviceManager = this.deviceManagerProvider;
        this.knobProvider = DoubleCheck.provider(new FactoryResetManagerFactory(factoryResetDeviceManager));
    }

    /**
     * Not cached here. Each call reads the cached Context and derives Resources through
     * DeviceModuleContextFactory. View models and string holders call it while they are being
     * injected.
     */
    final Resources getResources() {
        return DeviceModuleContextFactory.provideResources(this.contextProvider.get());
    }

    /**
     * Builds a new Token on each call and keeps no reference to it.
     */
    @Override
    public final Token getDependencies() {
        return new Token();
    }

    @Override
    public final FeatureFlagProvider getFeatureFlags() {
        return this.connectionRepository.get();
    }

    /**
     * The returned builder needs only an activity. It yields FragmentSubcomponentImpl, whose one
     * inject method sets discoveryManager and nothing else.
     */
    @Override
    public final ActivityComponent3.ActivityComponentBuilder getActivityComponentBuilder() {
        return new FragmentSubcomponentBuilder((byte) 0);
    }

    /**
     * The returned builder requires a fragment and an activity. It yields ServiceSubcomponentImpl,
     * which keeps neither of them.
     */
    @Override
    public final FragmentComponent.FragmentComponentBuilder getFragmentComponentBuilder() {
        return new ServiceSubcomponentBuilder((byte) 0);
    }

    /**
     * Builder for ScreenSubcomponentImpl, which needs an activity and an EnabledFlagModule and
     * fills the fields of most screens.
     */
    @Override
    public final ActivityInjector.Builder getInjectorBuilder() {
        return new ScreenSubcomponentBuilder((byte) 0);
    }

    /**
     * Builder for ActivitySubcomponentImpl. It needs a fragment and an activity and fills the
     * global error, Bluetooth-disabled and scene naming fragments.
     */
    @Override
    public final ActivityComponent2.Builder getComponentBuilder() {
        return new ActivitySubcomponentBuilder((byte) 0);
    }

    /**
     * Fragment-level injector bound to one fragment and its host activity. It builds coordinators
     * and view models anew on each call and takes the managers from the parent graph's cached
     * providers.
     */
    final class ActivitySubcomponentImpl implements ActivityComponent2 {
        private final BaseBluetoothActivity activity;
        private final BaseBluetoothFragment fragment;

        ActivitySubcomponentImpl(BaseBluetoothFragment baseBluetoothFragment, BaseBluetoothActivity baseBluetoothActivity, byte b) {
            this(baseBluetoothFragment, baseBluetoothActivity);
        }

        private ActivitySubcomponentImpl(BaseBluetoothFragment baseBluetoothFragment, BaseBluetoothActivity baseBluetoothActivity) {
            this.activity = baseBluetoothActivity;
            this.fragment = baseBluetoothFragment;
        }

        /**
         * Builds a new BaseNavigator on each call, so each coordinator gets its own navigator over
         * the same activity.
         */
        private BaseNavigator createHelper() {
            return new BaseNavigator(this.activity);
        }

        @Override
        public final void injectDevice(GlobalConnectionErrorFragment globalConnectionErrorFragment) {
            globalConnectionErrorFragment.coordinator = new GlobalConnectionErrorCoordinator(this.activity, new GlobalConnectionErrorViewModel(), createHelper());
        }

        @Override
        public final void injectHelp(GlobalBluetoothDisabledFragment globalBluetoothDisabledFragment) {
            // The connectivity manager is assigned as a field after the factory call. It is in
            // place before the fragment receives the coordinator.
            GlobalBluetoothDisabledCoordinator create = GlobalBluetoothDisabledCoordinatorFactory.create(this.activity, new GlobalBluetoothDisabledViewModel(), createHelper());
            create.bluetoothConnectivityManager = AppComponent.this.bleManagerProvider.get();
            globalBluetoothDisabledFragment.coordinator = create;
        }

        @Override
        public final void injectSettings(SceneNamingFragment sceneNamingFragment) {
            // The naming coordinator and the toolbar, with its navigator, are bound to the
            // fragment, not the activity. Only the view model reaches the cached SceneManager.
            sceneNamingFragment.coordinator = new SceneNamingCoordinator(this.fragment, new SceneNamingViewModel(AppComponent.this.settingsProvider.get()));
            sceneNamingFragment.toolbarCoordinator = new NamingToolbarCoordinator(this.fragment, new TitleViewModel(), new SceneNamingNavigator(this.fragment));
        }
    }

    /**
     * Collects the fragment and the activity. The setters reject null at once with
     * NullPointerException, and build() passes both through Checks.requireBuilder before
     * constructing the component.
     */
    final class ActivitySubcomponentBuilder implements ActivityComponent2.Builder {
        private BaseBluetoothFragment fragment;
        private BaseBluetoothActivity activity;

        private ActivitySubcomponentBuilder() {
        }

        ActivitySubcomponentBuilder(byte b) {
            this();
        }

        @Override
        public final ActivityComponent2 build() {
            Checks.requireBuilder(this.fragment, BaseBluetoothFragment.class);
            Checks.requireBuilder(this.activity, BaseBluetoothActivity.class);
            return new ActivitySubcomponentImpl(this.fragment, this.activity, (byte) 0);
        }

        @Override
        @Deprecated
        public final ActivityComponent2.Builder enabledFlagModule(EnabledFlagModule enabledFlagModule) {
            dagger.internal.Preconditions.checkNotNull(enabledFlagModule);
            return this;
        }

        @Override
        public final ActivityComponent2.Builder activity(BaseBluetoothActivity baseBluetoothActivity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(baseBluetoothActivity);
            return this;
        }

        @Override
        public final ActivityComponent2.Builder fragment(BaseBluetoothFragment baseBluetoothFragment) {
            this.fragment = dagger.internal.Preconditions.checkNotNull(baseBluetoothFragment);
            return this;
        }
    }

    /**
     * Activity-level injector holding one activity and the enabled flag. Its helpers build new
     * objects on each call, so injecting the same screen again replaces its coordinators with new
     * instances while the graph singletons stay shared.
     */
    final class ScreenSubcomponentImpl implements ActivityInjector {
        final BaseBluetoothActivity activity;
        private final EnabledFlagModule enabledFlagModule;

        ScreenSubcomponentImpl(EnabledFlagModule enabledFlagModule2, BaseBluetoothActivity baseBluetoothActivity, byte b) {
            this(enabledFlagModule2, baseBluetoothActivity);
        }

        private ScreenSubcomponentImpl(EnabledFlagModule enabledFlagModule2, BaseBluetoothActivity baseBluetoothActivity) {
            this.activity = baseBluetoothActivity;
            this.enabledFlagModule = enabledFlagModule2;
        }

        /**
         * Builds a new BaseNavigator on each call, so no two coordinators built from it share a
         * navigator.
         */
        final BaseNavigator createNavigator0() {
            return new BaseNavigator(this.activity);
        }

        /**
         * Sets the connectivity manager after the factory call, like the fragment variant. The
         * method is package-visible because ProductNamingSubcomponentImpl reuses it through
         * ScreenSubcomponentImpl.this.
         */
        final GlobalBluetoothDisabledCoordinator createHelper() {
            GlobalBluetoothDisabledCoordinator create = GlobalBluetoothDisabledCoordinatorFactory.create(this.activity, new GlobalBluetoothDisabledViewModel(), createNavigator0());
            create.bluetoothConnectivityManager = AppComponent.this.bleManagerProvider.get();
            return create;
        }

        /**
         * Used by the app settings and EULA screens. Each call builds the view model from the
         * current Resources and a navigator over the cached DeviceManager2.
         */
        private AppSettingsCoordinator createDialogHelper() {
            return new AppSettingsCoordinator(new AppSettingsViewModel(AppComponent.this.getResources()), new AppSettingsNavigator(this.activity, AppComponent.this.deviceManagerProvider.get()));
        }

        /**
         * Plain toolbar coordinator for the app settings, EULA, web view and product settings
         * screens, each with a new navigator.
         */
        private ToolbarCoordinator2 createConnectionHelper() {
            return new ToolbarCoordinator2(new ToolbarViewModel(), createNavigator0());
        }

        /**
         * Combines the cached device and scene managers, DeviceModule.getBluetoothAdapter() and
         * enabledFlagModule.enabled. It is the only helper method here that reads the enabled
         * flag.
         */
        final ActiveDeviceLostCoordinator createConnectionHelper0() {
            return new ActiveDeviceLostCoordinator(this.activity, new BluetoothStateViewModel(AppComponent.this.deviceManagerProvider.get(), AppComponent.this.settingsProvider.get(), DeviceModule.getBluetoothAdapter(), this.enabledFlagModule.enabled), createNavigator0());
        }

        /**
         * Toolbar coordinator for the control panel, knob testing and how-to-update screens. Its
         * view model pairs DeviceManager2 with the firmware repository.
         */
        private ProductSettingsCoordinator createMenuHelper() {
            return new ProductSettingsCoordinator(new ProductSettingsViewModel(AppComponent.this.deviceManagerProvider.get(), AppComponent.this.firmwareProvider.get()), this.activity, new ProductSettingsNavigator(this.activity));
        }

        /**
         * The coordinator receives the cached SceneManager twice, once inside its view model and
         * once directly, so both references are the same instance.
         */
        private SceneCoordinator createPanelHelper() {
            return new SceneCoordinator(new SceneViewModel(AppComponent.this.settingsProvider.get(), AppComponent.this.deviceHelperProvider.get()), this.activity, new SceneNavigator(this.activity),
                    AppComponent.this.settingsProvider.get(), AppComponent.this.knobProvider.get());
        }

        /**
         * The nested builder makes a product naming injector that reuses this instance's activity
         * and helper methods.
         */
        @Override
        public final ProductNamingComponent.Builder getFragmentComponent() {
            return new ProductNamingSubcomponentBuilder((byte) 0);
        }

        /**
         * Sets discoveryManager, then passes the Bluetooth-disabled coordinator and the
         * connectivity manager to MembersInjectors, then assigns the screen coordinators. Most
         * Bluetooth-aware screens below repeat this opening.
         */
        @Override
        public final void inject(AppSettingsActivity appSettingsActivity) {
            appSettingsActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            MembersInjectors.inject(appSettingsActivity, createHelper());
            MembersInjectors.inject(appSettingsActivity, AppComponent.this.bleManagerProvider.get());
            appSettingsActivity.coordinator = createDialogHelper();
            appSettingsActivity.toolbarCoordinator = createConnectionHelper();
        }

        /**
         * Base-level injection for dialog activities. It gives only the discovery manager and the
         * two Bluetooth helpers, with no screen coordinators.
         */
        @Override
        public final void injectDialog(BaseBluetoothActivity2 baseDialog) {
            baseDialog.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            MembersInjectors.inject(baseDialog, createHelper());
            MembersInjectors.inject(baseDialog, AppComponent.this.bleManagerProvider.get());
        }

        @Override
        public final void injectBluetoothConnections(BluetoothConnectionsActivity bluetoothConnectionsActivity) {
            bluetoothConnectionsActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            MembersInjectors.inject(bluetoothConnectionsActivity, createHelper());
            MembersInjectors.inject(bluetoothConnectionsActivity, AppComponent.this.bleManagerProvider.get());
            bluetoothConnectionsActivity.activeDeviceLostCoordinator = createConnectionHelper0();
            // The toolbar coordinator gets its own new navigator, separate from the one inside the
            // lost-device coordinator.
            bluetoothConnectionsActivity.toolbarCoordinator = new BluetoothToolbarCoordinator(this.activity, new TitleViewModel(), createNavigator0());
            BaseBluetoothActivity baseBluetoothActivity = this.activity;
            // Reads a static field so the view model class is initialized before it is built.
            Object token = DeviceListViewModel.Companion;
            // The device list view model takes strings built from the current Resources, the
            // cached DeviceManager2, the SinkHistoryManager from bundleProvider and the
            // AudioSourceManager from sinkHistoryManagerProvider.
            DeviceListViewModel deviceListViewModel = new DeviceListViewModel(new BluetoothConnectionsStrings(AppComponent.this.getResources()), AppComponent.this.deviceManagerProvider.get(), AppComponent.this.bundleProvider.get(), AppComponent.this.sinkHistoryManagerProvider.get());
            bluetoothConnectionsActivity.coordinator = new BluetoothConnectionsCoordinator(baseBluetoothActivity, deviceListViewModel, new ConfirmDialogNavigator(this.activity));
        }

        @Override
        public final void inject(ConnectionHelpActivity connectionHelpActivity) {
            connectionHelpActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            // The help screen receives no Bluetooth-disabled helpers. Its coordinator builds a new
            // steps adapter and a navigator over this activity.
            connectionHelpActivity.coordinator = new HelpPresenter(new ConnectionHelpViewModel(new StepsAdapter()), new HelpNavigator(this.activity));
        }

        @Override
        public final void inject(ReconnectActivity reconnectActivity) {
            reconnectActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            // The bond view model combines the platform Bluetooth adapter with the cached
            // connectivity manager and the cached onboarding service.
            reconnectActivity.coordinator = new OnboardingPresenter(new BondViewModel(DeviceModule.getBluetoothAdapter(), AppComponent.this.bleManagerProvider.get(), AppComponent.this.onboardingServiceProvider.get()), new OnboardingNavigator2(this.activity));
        }

        @Override
        public final void inject(ActiveDeviceReconnectActivity activeDeviceReconnectActivity) {
            activeDeviceReconnectActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            activeDeviceReconnectActivity.deviceManager = AppComponent.this.deviceManagerProvider.get();
            // Besides the discovery manager, this screen gets the cached DeviceManager2 directly
            // and a coordinator over a new navigation view model.
            activeDeviceReconnectActivity.coordinator = new MyProCoordinator(new NavigationViewModel(), new MyProNavigator(this.activity));
        }

        @Override
        public final void injectControlPanel(ControlPanelActivity controlPanelActivity) {
            controlPanelActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            MembersInjectors.inject(controlPanelActivity, createHelper());
            MembersInjectors.inject(controlPanelActivity, AppComponent.this.bleManagerProvider.get());
            controlPanelActivity.activeDeviceLostCoordinator = createConnectionHelper0();
            // The toolbar and scene coordinators come from the shared helpers, so this screen uses
            // the same scene and device singletons as the others.
            controlPanelActivity.toolbarCoordinator = createMenuHelper();
            controlPanelActivity.coordinator = createPanelHelper();
        }

        @Override
        public final void inject(KnobTestingActivity knobTestingActivity) {
            knobTestingActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            // Its view model hands the demo flag to the scene manager, which then drives the demo device.
            new BluetoothStateViewModel(AppComponent.this.deviceManagerProvider.get(), AppComponent.this.settingsProvider.get(), DeviceModule.getBluetoothAdapter(), this.enabledFlagModule.enabled);
            // Builds the same toolbar and scene coordinators as the control panel, but without the
            // Bluetooth helpers or the lost-device coordinator.
            knobTestingActivity.toolbarCoordinator = createMenuHelper();
            knobTestingActivity.coordinator = createPanelHelper();
        }

        @Override
        public final void inject(HowToUpdateActivity howToUpdateActivity) {
            howToUpdateActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            // Uses the same toolbar and scene coordinator helpers as the control panel.
            howToUpdateActivity.toolbarCoordinator = createMenuHelper();
            howToUpdateActivity.coordinator = createPanelHelper();
        }

        @Override
        public final void inject(EulaActivity eulaActivity) {
            eulaActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            // Shares the app settings coordinator and toolbar helpers with AppSettingsActivity,
            // each built fresh.
            eulaActivity.coordinator = createDialogHelper();
            eulaActivity.toolbarCoordinator = createConnectionHelper();
        }

        @Override
        public final void inject(WebViewActivity webViewActivity) {
            webViewActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            webViewActivity.toolbarCoordinator = createConnectionHelper();
        }

        @Override
        public final void inject(MyProActivity myProActivity) {
            myProActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            MembersInjectors.inject(myProActivity, createHelper());
            MembersInjectors.inject(myProActivity, AppComponent.this.bleManagerProvider.get());
            BaseBluetoothActivity baseBluetoothActivity = this.activity;
            // discoveryManagerProvider is read twice in this method. Both reads return the same
            // cached DeviceSettings that was put into discoveryManager above.
            MyProViewModel myProViewModel = new MyProViewModel(AppComponent.this.discoveryManagerProvider.get(), AppComponent.this.deviceManagerProvider.get(), new DeviceListAdapter(), DeviceModule.getBluetoothAdapter());
            BaseBluetoothActivity baseBluetoothActivity2 = this.activity;
            // The coordinator and navigator are bound to the same activity. The navigator also
            // holds the cached DeviceManager2, and the coordinator gets the cached onboarding
            // service.
            myProActivity.coordinator = new MyProScreenCoordinator(baseBluetoothActivity, myProViewModel, new MyProNavigator(baseBluetoothActivity2, AppComponent.this.deviceManagerProvider.get()), AppComponent.this.onboardingServiceProvider.get());
        }

        @Override
        public final void inject(OnBoardingActivity onBoardingActivity) {
            onBoardingActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            MembersInjectors.inject(onBoardingActivity, createHelper());
            MembersInjectors.inject(onBoardingActivity, AppComponent.this.bleManagerProvider.get());
            BaseBluetoothActivity baseBluetoothActivity = this.activity;
            // The pairing presenter uses the same cached onboarding service and device manager as
            // the other onboarding screens.
            onBoardingActivity.coordinator = new OnboardingViewModel(new PairingOnboardingPresenter(AppComponent.this.onboardingServiceProvider.get(), AppComponent.this.deviceManagerProvider.get()), baseBluetoothActivity, new OnboardingNavigator(this.activity));
        }

        @Override
        public final void inject(ProductSettingsActivity productSettingsActivity) {
            productSettingsActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            MembersInjectors.inject(productSettingsActivity, createHelper());
            MembersInjectors.inject(productSettingsActivity, AppComponent.this.bleManagerProvider.get());
            productSettingsActivity.activeDeviceLostCoordinator = createConnectionHelper0();
            BaseBluetoothActivity baseBluetoothActivity = this.activity;
            // Resources are read fresh. The other six arguments are cached singletons: device
            // manager, emitter, sink history, firmware repository, presets and mock device.
            ToneMatchViewModel settingsViewModel = new ToneMatchViewModel(AppComponent.this.getResources(), AppComponent.this.deviceManagerProvider.get(), AppComponent.this.deviceHelperProvider.get(), AppComponent.this.bundleProvider.get(), AppComponent.this.firmwareProvider.get(), AppComponent.this.presetProvider.get(), AppComponent.this.prefsStoreProvider.get());
            BaseBluetoothActivity baseBluetoothActivity2 = this.activity;
            // The settings coordinator also receives the cached factory reset manager and
            // SceneManager alongside its view model and navigator.
            productSettingsActivity.coordinator = new SettingsCoordinator(baseBluetoothActivity, settingsViewModel, new ToneMatchNavigator(baseBluetoothActivity2), AppComponent.this.knobProvider.get(), AppComponent.this.settingsProvider.get());
            productSettingsActivity.toolbarCoordinator = createConnectionHelper();
        }

        @Override
        public final void inject(ScenesManagementActivity scenesManagementActivity) {
            scenesManagementActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            MembersInjectors.inject(scenesManagementActivity, createHelper());
            MembersInjectors.inject(scenesManagementActivity, AppComponent.this.bleManagerProvider.get());
            scenesManagementActivity.activeDeviceLostCoordinator = createConnectionHelper0();
            BaseBluetoothActivity baseBluetoothActivity = this.activity;
            // The list presenter wraps the cached SceneManager with a new adapter, so every scenes
            // screen edits the same scene state.
            SceneListPresenter scenesManagementViewModel = new SceneListPresenter(AppComponent.this.settingsProvider.get(), new SceneListAdapter());
            TitleViewModel scenesToolbarViewModel = new TitleViewModel();
            BaseBluetoothActivity baseBluetoothActivity2 = this.activity;
            scenesManagementActivity.coordinator = new ScenesManagementCoordinator(baseBluetoothActivity, scenesManagementViewModel, scenesToolbarViewModel, new ScenesNavigator(baseBluetoothActivity2));
        }

        @Override
        public final void inject(SlotPresetsActivity slotPresetsActivity) {
            slotPresetsActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            BaseBluetoothActivity baseBluetoothActivity = this.activity;
            // The preset list uses the cached preset repository and device manager. The
            // coordinator and the toolbar each call createNavigator0() and get their own
            // navigator.
            PresetListViewModel slotPresetsViewModel = new PresetListViewModel(AppComponent.this.presetProvider.get(), AppComponent.this.deviceManagerProvider.get());
            slotPresetsActivity.coordinator = new PresetListPresenter(baseBluetoothActivity, slotPresetsViewModel, createNavigator0());
            BaseBluetoothActivity baseBluetoothActivity3 = this.activity;
            HomeNavigator slotPresetsModel = new HomeNavigator();
            slotPresetsActivity.toolbarCoordinator = new PresetTypeFinishPresenter(baseBluetoothActivity3, slotPresetsModel, createNavigator0());
        }

        @Override
        public final void inject(SplashScreenActivity splashScreenActivity) {
            splashScreenActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            // The field and the discovery coordinator both receive the cached DeviceSettings, so
            // they refer to one instance.
            splashScreenActivity.discoveryCoordinator = new DiscoveryCoordinator(AppComponent.this.discoveryManagerProvider.get(), this.activity, createNavigator0());
        }

        @Override
        public final void inject(ToneMatchActivity toneMatchActivity) {
            toneMatchActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            BaseBluetoothActivity baseBluetoothActivity = this.activity;
            // The slots view model depends only on the current Resources, not on any graph
            // singleton.
            ToneMatchSlotsViewModel toneMatchFormatter = new ToneMatchSlotsViewModel(AppComponent.this.getResources());
            BaseBluetoothActivity baseBluetoothActivity2 = this.activity;
            toneMatchActivity.coordinator = new ToneMatchPresenter(baseBluetoothActivity, toneMatchFormatter, new PresetTypeNavigator(baseBluetoothActivity2));
            BaseBluetoothActivity baseBluetoothActivity3 = this.activity;
            DeviceListViewModel2 toneMatchModel = new DeviceListViewModel2();
            // Same close-toolbar pattern as PresetTypesActivity below: a new model and a new
            // navigator per injection.
            toneMatchActivity.toolbarCoordinator = new ScreenCloseCoordinator(baseBluetoothActivity3, toneMatchModel, createNavigator0());
        }

        @Override
        public final void inject(PresetTypesActivity presetTypesActivity) {
            presetTypesActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            BaseBluetoothActivity baseBluetoothActivity = this.activity;
            // The view model wraps only the cached preset repository.
            DemoModeViewModel presetTypesViewModel = new DemoModeViewModel(AppComponent.this.presetProvider.get());
            BaseBluetoothActivity baseBluetoothActivity2 = this.activity;
            presetTypesActivity.coordinator = new PresetTypesCoordinator(baseBluetoothActivity, presetTypesViewModel, new PresetTypesNavigator(baseBluetoothActivity2));
            BaseBluetoothActivity baseBluetoothActivity3 = this.activity;
            DeviceListViewModel2 presetTypesModel = new DeviceListViewModel2();
            presetTypesActivity.toolbarCoordinator = new ScreenCloseCoordinator(baseBluetoothActivity3, presetTypesModel, createNavigator0());
        }

        @Override
        public final void inject(TechnicalInfoActivity technicalInfoActivity) {
            technicalInfoActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            MembersInjectors.inject(technicalInfoActivity, createHelper());
            MembersInjectors.inject(technicalInfoActivity, AppComponent.this.bleManagerProvider.get());
            technicalInfoActivity.activeDeviceLostCoordinator = createConnectionHelper0();
            BaseBluetoothActivity baseBluetoothActivity = this.activity;
            // The toolbar coordinator is bound to this activity and gets a new title view model
            // and a new navigator.
            ActivityFinishCoordinator demoModeViewModelCoordinator = new ActivityFinishCoordinator(baseBluetoothActivity, new TitleViewModel(), createNavigator0());
            technicalInfoActivity.toolbarCoordinator = demoModeViewModelCoordinator;
            technicalInfoActivity.deviceManager = AppComponent.this.deviceManagerProvider.get();
        }

        @Override
        public final void inject(FactoryResetActivity factoryResetActivity) {
            factoryResetActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            MembersInjectors.inject(factoryResetActivity, createHelper());
            MembersInjectors.inject(factoryResetActivity, AppComponent.this.bleManagerProvider.get());
            factoryResetActivity.activeDeviceLostCoordinator = createConnectionHelper0();
            BaseBluetoothActivity baseBluetoothActivity = this.activity;
            // The factory reset view model pairs the cached DeviceManager2 with the cached
            // FactoryResetManager, which is itself built on that same device manager.
            factoryResetActivity.coordinator = new FactoryResetPresenter(baseBluetoothActivity, new FactoryResetViewModel(AppComponent.this.deviceManagerProvider.get(), AppComponent.this.knobProvider.get()), new FactoryResetNavigator(this.activity));
            factoryResetActivity.toolbarCoordinator = new FinishPresenter(this.activity, new TitleViewModel(), createNavigator0());
        }

        @Override
        public final void inject(LicenseAgreementActivity licenseAgreementActivity) {
            licenseAgreementActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
            BaseBluetoothActivity baseBluetoothActivity = this.activity;
            // A new ConsentState object is created on each injection; none is shared between
            // screens.
            ConsentState consentState = new ConsentState();
            BaseBluetoothActivity baseBluetoothActivity2 = this.activity;
            licenseAgreementActivity.coordinator = new LicenseAgreementViewModel(baseBluetoothActivity, consentState, new LicenseAgreementNavigator(baseBluetoothActivity2));
        }

        @Override
        public final void injectFragment(ReadyToConnectDialog readyToConnectDialog) {
            // Both the dialog's toolbar and its coordinator bind to the hosting activity rather
            // than to the dialog itself.
            readyToConnectDialog.toolbarCoordinator = new ToolbarCoordinator(this.activity, new TitleViewModel(), new ReadyToConnectNavigator(this.activity));
            readyToConnectDialog.coordinator = new ReadyToConnectCoordinator(this.activity, new ActiveDeviceNameViewModel(AppComponent.this.deviceManagerProvider.get()));
        }

        /**
         * Product naming injector nested in ScreenSubcomponentImpl. It reaches the outer activity
         * and helper methods through ScreenSubcomponentImpl.this and the graph through
         * AppComponent.this.
         */
        final class ProductNamingSubcomponentImpl implements ProductNamingComponent {
            private final ProductNamingModule productNamingModule;

            ProductNamingSubcomponentImpl(ProductNamingModule productNamingModule2, byte b) {
                this(productNamingModule2);
            }

            private ProductNamingSubcomponentImpl(ProductNamingModule productNamingModule2) {
                this.productNamingModule = productNamingModule2;
            }

            @Override
            public final void inject(ProductNamingActivity productNamingActivity) {
                productNamingActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
                MembersInjectors.inject(productNamingActivity, ScreenSubcomponentImpl.this.createHelper());
                MembersInjectors.inject(productNamingActivity, AppComponent.this.bleManagerProvider.get());
                productNamingActivity.activeDeviceLostCoordinator = ScreenSubcomponentImpl.this.createConnectionHelper0();
                BaseBluetoothActivity presenterActivity = ScreenSubcomponentImpl.this.activity;
                // The isOnboarding flag picks the view model variant here and is passed on to the
                // presenter provider below, so both follow the same mode.
                ProductNamingPresenter2 provideViewModel = NamingPresenterFactory.provideViewModel(this.productNamingModule.isOnboarding, AppComponent.this.deviceManagerProvider.get());
                boolean isOnboarding = this.productNamingModule.isOnboarding;
                BaseBluetoothActivity navigatorActivity = ScreenSubcomponentImpl.this.activity;
                productNamingActivity.coordinator = NamingPresenterProvider.providePresenter(presenterActivity, provideViewModel, isOnboarding, new ProductNamingNavigator(navigatorActivity));
                BaseBluetoothActivity completionActivity = ScreenSubcomponentImpl.this.activity;
                boolean completionIsOnboarding = this.productNamingModule.isOnboarding;
                DeviceManager2 deviceManager2 = AppComponent.this.deviceManagerProvider.get();
                LatestUpdatesRepository latestUpdatesRepository = AppComponent.this.firmwareProvider.get();
                Resources resources = AppComponent.this.getResources();
                // The toolbar view model reads the same onboarding flag from the module again and
                // adds the firmware repository and a title formatter over the current Resources.
                ProductNameToolbarViewModel provideViewModel2 = NamingViewModelProvider.provideViewModel(completionIsOnboarding, deviceManager2, latestUpdatesRepository, new NamingTitleFormatter(resources));
                BaseNavigator createNavigator0 = ScreenSubcomponentImpl.this.createNavigator0();
                productNamingActivity.toolbarCoordinator = new NamingCompletionPresenter(completionActivity, provideViewModel2, createNavigator0);
            }
        }

        /**
         * Requires a ProductNamingModule. The setter rejects null and build() checks that it was
         * set.
         */
        final class ProductNamingSubcomponentBuilder implements ProductNamingComponent.Builder {
            private ProductNamingModule productNamingModule;

            private ProductNamingSubcomponentBuilder() {
            }

            ProductNamingSubcomponentBuilder(byte b) {
                this();
            }

            @Override
            public final ProductNamingComponent build() {
                Checks.requireBuilder(this.productNamingModule, ProductNamingModule.class);
                return new ProductNamingSubcomponentImpl(this.productNamingModule, (byte) 0);
            }

            @Override
            public final ProductNamingComponent.Builder module(ProductNamingModule productNamingModule2) {
                this.productNamingModule = dagger.internal.Preconditions.checkNotNull(productNamingModule2);
                return this;
            }
        }
    }

    /**
     * Requires both an activity and an EnabledFlagModule. The flag later reaches each
     * BluetoothStateViewModel this injector builds.
     */
    final class ScreenSubcomponentBuilder implements ActivityInjector.Builder {
        private EnabledFlagModule enabledFlagModule;
        private BaseBluetoothActivity activity;

        private ScreenSubcomponentBuilder() {
        }

        ScreenSubcomponentBuilder(byte b) {
            this();
        }

        @Override
        public final ActivityInjector build() {
            Checks.requireBuilder(this.activity, BaseBluetoothActivity.class);
            Checks.requireBuilder(this.enabledFlagModule, EnabledFlagModule.class);
            return new ScreenSubcomponentImpl(this.enabledFlagModule, this.activity, (byte) 0);
        }

        @Override
        public final ActivityInjector.Builder setEnabledFlagModule(EnabledFlagModule enabledFlagModule) {
            this.enabledFlagModule = dagger.internal.Preconditions.checkNotNull(enabledFlagModule);
            return this;
        }

        @Override
        public final ActivityInjector.Builder setActivity(BaseBluetoothActivity baseBluetoothActivity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(baseBluetoothActivity);
            return this;
        }
    }

    /**
     * Holds no state. Its builder checks a fragment and an activity, but neither is passed in.
     */
    final class ServiceSubcomponentImpl implements FragmentComponent {
        ServiceSubcomponentImpl(byte b) {
            this();
        }

        private ServiceSubcomponentImpl() {
        }
    }

    final class ServiceSubcomponentBuilder implements FragmentComponent.FragmentComponentBuilder {
        private BaseBluetoothFragment fragment;
        private BaseBluetoothActivity activity;

        private ServiceSubcomponentBuilder() {
        }

        ServiceSubcomponentBuilder(byte b) {
            this();
        }

        @Override
        public final FragmentComponent build() {
            Checks.requireBuilder(this.activity, BaseBluetoothActivity.class);
            Checks.requireBuilder(this.fragment, BaseBluetoothFragment.class);
            return new ServiceSubcomponentImpl((byte) 0);
        }

        @Override
        public final FragmentComponent.FragmentComponentBuilder setFragment(BaseBluetoothFragment baseBluetoothFragment) {
            this.fragment = dagger.internal.Preconditions.checkNotNull(baseBluetoothFragment);
            return this;
        }

        @Override
        public final FragmentComponent.FragmentComponentBuilder setActivity(BaseBluetoothActivity baseBluetoothActivity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(baseBluetoothActivity);
            return this;
        }
    }

    /**
     * Minimal injector that sets only discoveryManager on any BaseBluetoothActivity.
     */
    final class FragmentSubcomponentImpl implements ActivityComponent3 {
        FragmentSubcomponentImpl(byte b) {
            this();
        }

        private FragmentSubcomponentImpl() {
        }

        @Override
        public final void inject(BaseBluetoothActivity baseBluetoothActivity) {
            baseBluetoothActivity.discoveryManager = AppComponent.this.discoveryManagerProvider.get();
        }
    }

    /**
     * Needs only the activity. build() checks it but does not pass it to the component it creates.
     */
    final class FragmentSubcomponentBuilder implements ActivityComponent3.ActivityComponentBuilder {
        private BaseBluetoothActivity activity;

        private FragmentSubcomponentBuilder() {
        }

        FragmentSubcomponentBuilder(byte b) {
            this();
        }

        @Override
        public final ActivityComponent3 build() {
            Checks.requireBuilder(this.activity, BaseBluetoothActivity.class);
            return new FragmentSubcomponentImpl((byte) 0);
        }

        @Override
        public final ActivityComponent3.ActivityComponentBuilder setActivity(BaseBluetoothActivity baseBluetoothActivity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(baseBluetoothActivity);
            return this;
        }
    }

    /**
     * Only applicationHolder, featureFlagsModule and the core DeviceModule have setters, and those
     * three are required. build() creates every other module with its no-argument constructor.
     */
    public static final class AppComponentBuilder {
        /**
         * Set by coreModule(). This field holds the DeviceModule, while appModuleInstance holds
         * the AppModule.
         */
        private DeviceModule appModule;
        private AppModule appModuleInstance;
        private ApplicationHolder applicationHolder;
        private FeatureFlagsModule featureFlagsModule;
        private EmptyModule emptyModule;
        private DeviceFinderModule deviceFinderModule;
        private DiscoveryModule discoveryModule;
        private SupportedDevicesModule supportedDevicesModule;
        private CommandEventModule commandEventModule;
        private DiscoveryListenerModule discoveryListenerModule;

        AppComponentBuilder(byte b) {
            this();
        }

        private AppComponentBuilder() {
        }

        public final AppComponentBuilder applicationHolder(ApplicationHolder applicationHolder2) {
            this.applicationHolder = dagger.internal.Preconditions.checkNotNull(applicationHolder2);
            return this;
        }

        public final AppComponentBuilder featureFlagsModule(FeatureFlagsModule featureFlagsModule2) {
            this.featureFlagsModule = dagger.internal.Preconditions.checkNotNull(featureFlagsModule2);
            return this;
        }

        public final AppComponentBuilder coreModule(DeviceModule coreModule) {
            this.appModule = dagger.internal.Preconditions.checkNotNull(coreModule);
            return this;
        }

        /**
         * Defaults are filled before the required checks. The DeviceModule check runs last, after
         * the application holder and feature-flags checks.
         */
        public final AppComponent build() {
            if (this.appModuleInstance == null) {
                this.appModuleInstance = new AppModule();
            }
            Checks.requireBuilder(this.applicationHolder, ApplicationHolder.class);
            Checks.requireBuilder(this.featureFlagsModule, FeatureFlagsModule.class);
            if (this.emptyModule == null) {
                this.emptyModule = new EmptyModule();
            }
            if (this.deviceFinderModule == null) {
                this.deviceFinderModule = new DeviceFinderModule();
            }
            if (this.discoveryModule == null) {
                this.discoveryModule = new DiscoveryModule();
            }
            if (this.supportedDevicesModule == null) {
                this.supportedDevicesModule = new SupportedDevicesModule();
            }
            if (this.commandEventModule == null) {
                this.commandEventModule = new CommandEventModule();
            }
            if (this.discoveryListenerModule == null) {
                this.discoveryListenerModule = new DiscoveryListenerModule();
            }
            Checks.requireBuilder(this.appModule, DeviceModule.class);
            // Arguments follow the constructor's parameter order, with the DeviceModule last in
            // the coreModule position.
            return new AppComponent(this.appModuleInstance, this.applicationHolder, this.featureFlagsModule, this.emptyModule, this.deviceFinderModule, this.discoveryModule, this.supportedDevicesModule, this.commandEventModule, this.discoveryListenerModule, this.appModule, (byte) 0);
        }
    }
}
