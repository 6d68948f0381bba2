package com.tellalin.honda.bluetoothstreaming;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.clickRow;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.findText;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.openFromDemoPanel;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tellalin.honda.productsettings.ProductSettingsActivity;
import com.tellalin.pro.mix.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14: the source phones of the demo device, from the demo product settings' Bluetooth row. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectionsActivityTest {

    @After
    public void realClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void demoListsTheDemoDevicePhonesAndAddingOneIsNotSupported() throws Exception {
        ProductSettingsActivity settings = openFromDemoPanel();
        clickRow(settings, settings.getString(R.string.product_settings_bluetooth_connections_title));
        // the demo device reports its audio source on a 100 s timer: a test clock runs it
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        BluetoothConnectionsActivity connections = Robolectric.buildActivity(BluetoothConnectionsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        for (int i = 0; i < 120 && findText(connections, "sinkDevice3") == null; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        waitFor(connections, "sinkDevice 1");
        waitFor(connections, "sinkDevice2");
        waitFor(connections, "sinkDevice3");

        findButton(connections).performClick();
        assertNotNull(waitFor(connections, connections.getString(R.string.demo_mode_not_supported_message)));
    }

    /** The screen's add-device button: the first button of the screen's own layout. */
    private static android.widget.Button findButton(BluetoothConnectionsActivity activity) {
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof android.widget.Button && root.getChildAt(i).isShown()) {
                return (android.widget.Button) root.getChildAt(i);
            }
        }
        throw new AssertionError("no add-device button");
    }
}
