/*
 * Exposes the bond screen's state and actions: it holds the Bluetooth adapter, connectivity
 * manager and onboarding service, and publishes navigation events through a PublishSubject that
 * presenters read via navigationEvents. Two fixed result-code events, close and onboarding, are
 * built once in the static block, and OnboardingPresenter turns them into finishing the activity
 * or opening onboarding. The package's consumer and function classes reach the private adapter and
 * the subject through the static accessors. removeBond drops the pairing of the current onboarding
 * device.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class BondViewModel implements ViewModel {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Counter touched only by the static block to number the two events; it ends at 1002 once the
     * class has loaded.
     */
    private static int eventIdSequence;
    public static final NavigationEvent.ResultCodeEvent closeEvent;
    private static final NavigationEvent.ResultCodeEvent onboardingEvent;

    /**
     * A PublishSubject hands an event only to observers subscribed at that moment, so a presenter
     * has to subscribe before events are pushed or it misses them.
     */
    public final PublishSubject<NavigationEvent> events ;

    public final BluetoothConnectivityManager connectivityManager;

    private final BluetoothAdapter bluetoothAdapter;

    private final OnboardingService onboardingService;

    public BondViewModel(BluetoothAdapter bluetoothAdapter, BluetoothConnectivityManager connectivityManager, OnboardingService onboardingService) {
        this.bluetoothAdapter=bluetoothAdapter;
        this.connectivityManager=connectivityManager;
        this.onboardingService=onboardingService;
        this.events = PublishSubject.create();

    }


    /**
     * These static accessors let the package's consumer and function classes reach the event
     * subject and the private adapter.
     */
    public static final PublishSubject getEvents(BondViewModel systemModel) {
        return systemModel.events;
    }

    public static final BluetoothAdapter getBluetoothAdapter(BondViewModel systemModel) {
        return systemModel.bluetoothAdapter;
    }

    public static final NavigationEvent.ResultCodeEvent getCloseEvent() {
        return closeEvent;
    }

    public static final NavigationEvent.ResultCodeEvent getOnboardingEvent() {
        return onboardingEvent;
    }

    /**
     * Returns true only when both the device lookup and the reflective removeBond call complete. A
     * missing onboarding device or address falls back to an empty address, and any exception along
     * the way is swallowed and reported as false.
     */
    public final boolean removeBond() {
        boolean removed = false;

        try {
            DiscoveredDevice2 onBoardingDevice = this.onboardingService.getOnBoardingDevice();
            String address;
            if (onBoardingDevice == null || (address = onBoardingDevice.getAddress()) == null) {
                address = "";
            }

            BluetoothDevice remoteDevice = this.bluetoothAdapter.getRemoteDevice(address);
            // removeBond is not part of the public API, so it is called by reflection
            remoteDevice.getClass().getMethod("removeBond").invoke(remoteDevice);
            removed = true;
        } catch (Exception e) {
        }

        return removed;

    }

    @Override
    public final Observable<NavigationEvent> navigationEvents(){
        PublishSubject<NavigationEvent> events = this.events;
        return (Observable) events;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion( byte marker) {
            this();
        }
    }

    static {
        // Pre-increment gives closeEvent the code 1001 and onboardingEvent 1002.
        eventIdSequence = 1000;

        closeEvent = new NavigationEvent.ResultCodeEvent(++eventIdSequence);
        onboardingEvent = new NavigationEvent.ResultCodeEvent(++eventIdSequence);
    }

}
