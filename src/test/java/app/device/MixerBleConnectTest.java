/*
 * Runs the app's own launch path against mixers attached through MixerLink. The path is splash to
 * home, home's scan listing the mixers, a card tap, the control panel, and then a BMAP read on the
 * resulting active device. homeListing, activeDevice and nextScreen poll the main looper with time
 * limits because the scan, the connect and activity starts all finish asynchronously.
 * tapTheMixerAtHome and activeDevice are public so other tests can reuse the same connect path.
 */
package app.device;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.findAny;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.honda.base.BaseHondaApp;
import com.tellalin.honda.controlpanel.ControlPanelActivity;
import com.tellalin.honda.products.MyProActivity;
import com.tellalin.pro.mix.R;

import io.reactivex.observers.TestObserver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/**
 * The home screen lists the mixer its scan found; a tap connects it over BLE (mixers are
 * BLE-only in DeviceConnection) through the library's GATT connection, the app opens the control
 * panel, and the connected device reads the mixer's name over BMAP.
 */
@RunWith(RobolectricTestRunner.class)
public class MixerBleConnectTest {

    @Rule public final TestRule mixerLink = MixerLink.teardown();

    @Test
    public void homeShowsEachFoundMixersModelAndATapConnectsOverBleAndReadsItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This mixer reports a model code that no ProductModel has, so its row must show
        // "<unknown>" instead of a model label.
        StandInMixer other = new StandInMixer("00:11:22:33:44:76", StandInMixer.FERRARI, 9, "SN0009"); // a variant no model has
        MixerLink.attach(other);
        // The second mixer carries a known model code, so its row must show that model's label.
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:77", StandInMixer.FERRARI, ProductModel.MCLAREN.code, "SN0008");
        MixerLink link = MixerLink.attach(mixer);
        MyProActivity home = homeListing(app, other.getProductName(), mixer.getProductName());
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertNotNull(findAny(row(list, other.getProductName()), TextView.class, "<unknown>"));
        assertNotNull(findAny(row(list, mixer.getProductName()), TextView.class, ProductModel.MCLAREN.label));
        // The click goes to the row's CardView, the view the tap is expected on.
        findAny(row(list, mixer.getProductName()), CardView.class, null).performClick();
        Intent next = nextScreen(home);
        assertEquals(ControlPanelActivity.class.getName(), next.getComponent().getClassName());
        Device device = activeDevice(app);

        // The connected mixer's name, read over BMAP as the naming screen reads it.
        TestObserver<HasLabel> name = device.execute(new HasLabelCommand((byte) 0)).test();
        MixerLink.idleMainUntil(() -> name.valueCount() > 0 || name.errorCount() > 0, 10_000);
        name.assertNoErrors();
        // The label read back must equal the name the mixer was created with.
        assertEquals(mixer.getProductName(), name.values().get(0).getLabel());
        // Matches block 0x01, function 0x02 and operator low nibble 1, the same header
        // GetProductName encodes.
        assertTrue("asked the mixer over BLE (SETTINGS.PRODUCT_NAME GET)", link.getRequests().stream()
                .anyMatch(frame -> frame[0] == 0x01 && frame[1] == 0x02 && (frame[2] & 0x0F) == 1));
        // Powering the mixer off ends its link at the end of the test.
        link.powerOff();
    }

    /** Home from the splash, the found mixer's card tapped: the screen the tap opens. */
    public static Intent tapTheMixerAtHome(Application app) throws Exception {
        MyProActivity myPro = homeListing(app);
        findAny(row(myPro.findViewById(R.id.recycler_view), null), CardView.class, null).performClick();
        return nextScreen(myPro);
    }

    /** Home from the splash, once its scan lists the mixers of these names (a mixer, when none is given). */
    private static MyProActivity homeListing(Application app, String... names) throws Exception {
        // Grants the scan, connect and location permissions up front so the app's permission
        // checks pass without prompting.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Setting this flag false skips the license agreement. commit writes it synchronously, so
        // the splash sees it at launch.
        app.getSharedPreferences("LicenseAgreement", 0).edit().putBoolean("ShowLicenseAgreement", false).commit();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity is looked up through the package manager, so the test starts
        // wherever the app's launch intent points.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        Intent home = nextScreen(splash);
        assertEquals(MyProActivity.class.getName(), home.getComponent().getClassName());
        // visible() attaches the window so the RecyclerView lays out and creates rows.
        MyProActivity myPro = Robolectric.buildActivity(MyProActivity.class, home).setup().visible().get();

        // The scan lists the mixers, after the list's header.
        RecyclerView list = myPro.findViewById(R.id.recycler_view);
        assertTrue("the home screen lists the mixers", MixerLink.idleMainUntil(() -> {
            // Called on every poll, so a service the app starts only after its scan begins is
            // still run.
            startServices(app); // the app starts the library's Bluetooth service when it scans
            // The adapter null check covers polls before the list is set up. With no names any
            // mixer row will do; otherwise every name must have its own row.
            return list.getAdapter() != null && (names.length == 0 ? row(list, null) != null
                    : java.util.Arrays.stream(names).allMatch(name -> row(list, name) != null));
        }, 20_000));
        return myPro;
    }

    /** The device DeviceManager2 makes active once the tap connected the mixer. */
    public static Device activeDevice(Application app) throws InterruptedException {
        // Takes the device manager from the app's component, the same instance the tap drove.
        DeviceManager2 deviceManager = ((BaseHondaApp) app).getComponent().deviceManagerProvider.get();
        // The stream may first emit empty optionals. Only non-empty ones pass, and the first of
        // those is taken as the active device.
        TestObserver<Object> active = DeviceManager2.getActiveDeviceStream(deviceManager)
                .filter(optional -> ((DeviceOptional<?>) optional).isNotNull()).test();
        MixerLink.idleMainUntil(() -> active.valueCount() > 0, 10_000);
        return (Device) ((DeviceOptional<?>) active.values().get(0)).get();
    }

    private static void startServices(Application app) {
        try {
            MixerLink.runStartedServices(app);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The row of the listed mixer showing that name (any, when it is null), scrolled to. */
    private static View row(RecyclerView list, String name) {
        // Scrolls to each position and idles so the RecyclerView binds that row, because
        // off-screen rows have no child view to search. A row must contain a CardView, which keeps
        // the list header from matching. Returns null when no row matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                if (findAny(row, CardView.class, null) != null && (name == null || findAny(row, TextView.class, name) != null)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Idles the main looper until the activity starts the next screen. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        MixerLink.idleMainUntil(() -> {
            // getNextStartedActivity removes each intent it returns. Intents without a component
            // are dropped and polling continues.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                next[0] = started;
            }
            return next[0] != null;
        }, 40_000);
        // Fails here after the 40 s limit instead of handing null to callers.
        assertNotNull("opens the next screen", next[0]);
        return next[0];
    }
}
