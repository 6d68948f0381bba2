package com.tellalin.honda.productsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.honda.bluetoothstreaming.BluetoothConnectionsActivity;
import com.tellalin.honda.factoryreset.FactoryResetActivity;
import com.tellalin.honda.products.KnobTestingActivity;
import com.tellalin.honda.tonematch.ToneMatchActivity;
import com.tellalin.pro.mix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: product settings, opened in demo mode from the demo control panel's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class ProductSettingsActivityTest {

    @Test
    public void demoRowsOpenTheirScreensButNameAndTechnicalInfoAreBlocked() throws Exception {
        ProductSettingsActivity settings = openFromDemoPanel();
        String blocked = settings.getString(R.string.demo_mode_not_supported_message);

        clickRow(settings, settings.getString(R.string.product_settings_product_name_title));
        assertNotNull("name row shows the demo notice", findText(settings, blocked));
        clickRow(settings, settings.getString(R.string.product_settings_technical_info_title));
        assertNull("no screen opens for name or technical info", shadowOf(settings).getNextStartedActivity());

        clickRow(settings, settings.getString(R.string.product_settings_channel_1_title));
        Intent toneMatch = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(ToneMatchActivity.class.getName(), toneMatch.getComponent().getClassName());
        assertTrue(toneMatch.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false));
        clickRow(settings, settings.getString(R.string.product_settings_bluetooth_connections_title));
        assertEquals(BluetoothConnectionsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        clickRow(settings, settings.getString(R.string.product_settings_factory_reset_title));
        assertEquals(FactoryResetActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** The demo control panel (as the app settings' Demo row opens it), then its toolbar's settings item. */
    public static ProductSettingsActivity openFromDemoPanel() throws Exception {
        Intent demo = new Intent(RuntimeEnvironment.getApplication(), KnobTestingActivity.class).putExtra("INTENT_KEY_IN_DEMO_MODE", true);
        KnobTestingActivity panel = Robolectric.buildActivity(KnobTestingActivity.class, demo).setup().get();
        Toolbar toolbar = find(panel.getWindow().getDecorView(), Toolbar.class, null);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        idle();
        Intent next = shadowOf(panel).getNextStartedActivity();
        ProductSettingsActivity settings = Robolectric.buildActivity(ProductSettingsActivity.class, next).setup().get();
        waitFor(settings, settings.getString(R.string.product_settings_channel_1_title));
        return settings;
    }

    /** Scrolls the screen's list to the row showing the title and taps it. */
    public static void clickRow(Activity activity, String title) throws Exception {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class, null);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (find(list.getChildAt(c), TextView.class, title) != null) {
                    list.getChildAt(c).performClick();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Runs the main looper until the text is shown (the lists fill from background threads). */
    public static TextView waitFor(Activity activity, String text) throws Exception {
        TextView shown = null;
        for (long end = System.currentTimeMillis() + 15000; shown == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            shown = findText(activity, text);
        }
        assertNotNull("shows " + text, shown);
        return shown;
    }

    public static TextView findText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), TextView.class, text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown()
                && (text == null || text.equals(String.valueOf(((TextView) view).getText())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
