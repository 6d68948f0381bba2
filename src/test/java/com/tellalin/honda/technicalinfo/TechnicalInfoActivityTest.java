package com.tellalin.honda.technicalinfo;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.clickRow;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.openOnTheMixer;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.honda.productsettings.ProductSettingsActivity;
import com.tellalin.pro.mix.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.mixer.MixerLink;
import standin.mixer.StandInMixer;

/**
 * J15: technical info, from the product settings' row with the stand-in mixer connected: it shows
 * the mixer's serial number, product name and firmware version, read over BMAP.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnicalInfoActivityTest {

    @After
    public void stopService() {
        MixerLink.destroyStartedServices();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheMixersNameSerialAndFirmware() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:82", StandInMixer.FERRARI, "SN0015");
        MixerLink.attach(mixer);
        ProductSettingsActivity settings = openOnTheMixer();
        clickRow(settings, settings.getString(R.string.product_settings_technical_info_title));
        TechnicalInfoActivity info = Robolectric.buildActivity(TechnicalInfoActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        waitFor(info, "SN0015");
        waitFor(info, BoseProductId.FERRARI.getOriginalName()); // the product's original name, not the one the user gave it
        waitFor(info, mixer.getFirmwareVersion());
    }
}
