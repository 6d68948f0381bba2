package com.tellalin.honda.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tellalin.honda.products.MyProActivity;
import com.tellalin.honda.products.MyProActivityTest;
import com.tellalin.pro.mix.R;

/**
 * J22: "connection lost". ActiveDeviceLostCoordinator opens it when the active mixer drops (a BLE
 * connection, none here), with the plain intent built below; its button goes back home and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveDeviceReconnectActivityTest {

    @Test
    public void actionButtonGoesHome() throws Exception {
        MyProActivity home = Robolectric.buildActivity(MyProActivity.class, MyProActivityTest.homeIntent(RuntimeEnvironment.getApplication())).setup().get();
        ActiveDeviceReconnectActivity lost = Robolectric.buildActivity(ActiveDeviceReconnectActivity.class, new Intent(home, ActiveDeviceReconnectActivity.class)).setup().get();

        lost.findViewById(R.id.primary_action_button).performClick();
        Intent next = MyProActivityTest.nextScreen(lost);
        assertEquals(MyProActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the lost screen closes", lost.isFinishing());
    }
}
