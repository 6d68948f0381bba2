/*
 * Checks that a discovery scan started through BmapService reports the mixer attached to
 * MixerLink. The test attaches the mixer, grants the location permissions, builds the service,
 * starts its services and idles the main looper until one DiscoveryInterface is emitted. It then
 * starts discovery and waits for the first event or error. It stops the scan and powers the link
 * off before any assertion runs. Finally it checks the event's type, product id, address and name,
 * and that no request reached the mixer.
 */
package com.tellalin.bmap.service;

import static com.tellalin.bmap.model.enums.BoseProductId.FERRARI;
import static com.tellalin.bmap.model.enums.BoseProductId.LOTUS;
import static com.tellalin.bmap.model.enums.BoseProductId.MCLAREN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import app.device.BmapService;

import com.tellalin.bmap.interfaces.DiscoveryInterface;
import com.tellalin.bmap.model.discovery.DiscoveryEvent;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.ScanType;

import java.util.Collections;
import java.util.EnumSet;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;
import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class MixerDiscoveryTest {
    /**
     * The Robolectric application context; permission grants, service start and the service itself
     * all use this one instance.
     */
    private final Application ctx = RuntimeEnvironment.getApplication();

    @Rule public final TestRule mixerLink = MixerLink.teardown();

    @Test
    public void scanFindsTheAdvertisingMixer() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:66", StandInMixer.FERRARI, "SN0002");
        MixerLink link = MixerLink.attach(mixer);
        // BLE scans need location permission, granted by the user.
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The service is given all three product ids; the mixer advertises FERRARI, which is among
        // them.
        BmapService svc = new BmapService(ctx, EnumSet.of(FERRARI, MCLAREN, LOTUS));
        // test() subscribes at once, but the value comes only after the started services run and
        // the main looper idles.
        TestObserver<DiscoveryInterface> d = svc.getDiscovery(true).test();
        MixerLink.runStartedServices(ctx);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one DiscoveryInterface must have been emitted before discovery can start.
        d.assertValueCount(1);

        // As the app starts it (StartDiscoveryFunction): 25 s lost-device timeout, no known devices.
        TestSubscriber<DiscoveryEvent> events = new TestSubscriber<>();
        // The discovery API is RxJava 1, so the RxJava 2 computation scheduler is converted with
        // RxJavaInterop and results go to a v1 TestSubscriber.
        d.values().get(0).startDiscovery(25, RxJavaInterop.toV1Scheduler(Schedulers.computation()),
                Collections.<String, String>emptyMap(), Collections.<ScannedBoseDevice>emptyList()).subscribe(events);
        // Waits up to 10 000 ms for either the first event or an error. Unsubscribing and powering
        // off come before the assertions, so the scan and the link are stopped even when an
        // assertion throws.
        MixerLink.idleMainUntil(() -> !events.getOnNextEvents().isEmpty() || !events.getOnErrorEvents().isEmpty(), 10_000);
        events.unsubscribe();
        link.powerOff();

        events.assertNoErrors();
        // Only the first event is checked; it must be a discovery of this mixer.
        DiscoveryEvent found = events.getOnNextEvents().get(0);
        assertEquals(ScanType.DEVICE_DISCOVERED, found.getScanType());
        assertEquals(FERRARI, found.getScannedBoseDevice().getBoseProductId());
        assertEquals(mixer.getAddress(), found.getScannedBoseDevice().getFormattedMacAddress());
        assertEquals(mixer.getProductName(), found.getScannedBoseDevice().getDeviceName());
        // A scan alone must send nothing to the mixer, so the link has recorded no requests.
        assertTrue(link.getRequests().isEmpty());
    }
}
