package com.tellalin.honda.technicalinfo;

import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.clickRow;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.openOnTheMixer;
import static com.tellalin.honda.productsettings.ProductSettingsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.honda.productsettings.ProductSettingsActivity;
import com.tellalin.pro.mix.R;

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
 * J15: technical info, from the product settings' row. With the stand-in mixer connected it shows
 * the mixer's serial number, product name and firmware version, read over BMAP; with no mixer
 * connected (the app reaches one over BLE only) it stays at its loading state.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnicalInfoActivityTest {

    @Rule public final TestRule mixerLink = MixerLink.teardown();

    @Test
    public void showsTheMixersNameSerialAndFirmware() throws Exception {
        StandInMixer mixer = new StandInMixer("00:11:22:33:44:82", StandInMixer.FERRARI, "SN0015");
        MixerLink.attach(mixer);
        ProductSettingsActivity settings = openOnTheMixer();
        clickRow(settings, settings.getString(R.string.product_settings_technical_info_title));
        // Robolectric does not launch a started activity by itself, so the intent the row fired is
        // taken from the settings shadow and built here; setup runs create, start and resume.
        TechnicalInfoActivity info = Robolectric.buildActivity(TechnicalInfoActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        waitFor(info, "SN0015");
        waitFor(info, BoseProductId.FERRARI.getOriginalName()); // the product's original name, not the one the user gave it
        waitFor(info, mixer.getFirmwareVersion());
    }

    @Test
    public void technicalInfoRowOpensTheScreenWhichWaitsForTheDevice() throws Exception {
        ProductSettingsActivity settings = Robolectric.buildActivity(ProductSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductSettingsActivity.class)).setup().get();
        // Waiting for the Channel 1 row means the settings list is filled before clickRow looks
        // for the technical info row.
        waitFor(settings, settings.getString(R.string.product_settings_channel_1_title));
        clickRow(settings, settings.getString(R.string.product_settings_technical_info_title));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(TechnicalInfoActivity.class.getName(), intent.getComponent().getClassName());

        TechnicalInfoActivity info = Robolectric.buildActivity(TechnicalInfoActivity.class, intent).setup().get();
        waitFor(info, info.getString(R.string.product_settings_technical_info_title));
        ViewGroup productInfo = info.findViewById(R.id.product_info);
        // The spinner must be the first child of product_info's first child and be shown. If the
        // layout moves it, this check breaks even though loading still works.
        assertTrue("loading until the device answers", ((ViewGroup) productInfo.getChildAt(0)).getChildAt(0) instanceof ProgressBar
                && ((ViewGroup) productInfo.getChildAt(0)).getChildAt(0).isShown());
    }
}
