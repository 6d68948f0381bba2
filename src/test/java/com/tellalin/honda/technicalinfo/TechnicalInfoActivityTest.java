package com.tellalin.honda.technicalinfo;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.clickRow;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tellalin.honda.productsettings.ProductSettingsActivity;
import com.tellalin.pro.mix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J15: technical info, from the (not demo) product settings' row. With no mixer connected (the app
 * reaches one over BLE only) it stays at its loading state: name, serial and firmware need a device.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnicalInfoActivityTest {

    @Test
    public void technicalInfoRowOpensTheScreenWhichWaitsForTheDevice() throws Exception {
        ProductSettingsActivity settings = Robolectric.buildActivity(ProductSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductSettingsActivity.class)).setup().get();
        waitFor(settings, settings.getString(R.string.product_settings_channel_1_title));
        clickRow(settings, settings.getString(R.string.product_settings_technical_info_title));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(TechnicalInfoActivity.class.getName(), intent.getComponent().getClassName());

        TechnicalInfoActivity info = Robolectric.buildActivity(TechnicalInfoActivity.class, intent).setup().get();
        waitFor(info, info.getString(R.string.product_settings_technical_info_title));
        ViewGroup productInfo = info.findViewById(R.id.product_info);
        assertTrue("loading until the device answers", ((ViewGroup) productInfo.getChildAt(0)).getChildAt(0) instanceof ProgressBar
                && ((ViewGroup) productInfo.getChildAt(0)).getChildAt(0).isShown());
    }
}
