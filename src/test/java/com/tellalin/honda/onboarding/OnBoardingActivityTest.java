package com.tellalin.honda.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.DiscoveredDevice2;
import app.device.OnboardingService;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.honda.base.BaseHondaApp;
import com.tellalin.honda.products.ConnectionHelpActivity;
import com.tellalin.honda.products.MyProActivity;
import com.tellalin.honda.products.MyProActivityTest;
import com.tellalin.pro.mix.R;

/**
 * J04: onboarding, opened as home's navigator opens it. With no onboarding device the pairing
 * watch fails at once: the error step, whose Confirm opens help. Once home has handed over the
 * tapped mixer (REQUIRES_ONBOARDING; a BLE scan result, set here), retry watches it again and shows
 * the pairing step; Dismiss closes. Pairing itself (loading, complete) needs the mixer's BLE advert.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    @Test
    public void errorStepOpensHelpAndRetryWatchesTheHandedOverMixer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyProActivity home = Robolectric.buildActivity(MyProActivity.class, MyProActivityTest.homeIntent(app)).setup().get();
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, new Intent(home, OnBoardingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View pairingStep = (View) onboarding.findViewById(R.id.pairing_dismiss_btn).getParent();
        View errorStep = (View) onboarding.findViewById(R.id.loading_error_retry_btn).getParent();
        assertEquals(View.VISIBLE, errorStep.getVisibility());
        assertEquals(View.GONE, pairingStep.getVisibility());

        onboarding.findViewById(R.id.help_button).performClick();
        assertEquals(ConnectionHelpActivity.class.getName(), MyProActivityTest.nextScreen(onboarding).getComponent().getClassName());

        handOver(app, "00:11:22:33:44:55");
        onboarding.findViewById(R.id.loading_error_retry_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pairingStep.getVisibility());
        assertEquals(View.GONE, errorStep.getVisibility());

        onboarding.findViewById(R.id.pairing_dismiss_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onboarding.isFinishing());
        assertNull(MyProActivityTest.nextScreen(onboarding));
    }

    /** Sets the graph's onboarding device, as home does with the mixer the user tapped. */
    @SuppressWarnings("unchecked")
    public static void handOver(Application app, String address) throws Exception {
        Object graph = ((BaseHondaApp) app).getComponent();
        Field provider = graph.getClass().getDeclaredField("onboardingServiceProvider");
        provider.setAccessible(true);
        ((Provider<OnboardingService>) provider.get(graph)).get().setOnBoardingDevice(new DiscoveredDevice2(
                new ScannedBoseDevice.ScannedBoseDeviceBuilder(address).withFormattedMacAddress(address).withBoseProductId(BoseProductId.FERRARI).build()));
    }
}
