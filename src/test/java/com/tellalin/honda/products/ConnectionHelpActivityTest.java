/*
 * Starts connection help from a click on home's logo, then checks the step list, the help page
 * button and the back button. The RecyclerView is measured and laid out by hand at 800 by 1600
 * pixels so that its rows exist and can be read, and the fourth row's number and text are
 * compared. The primary button must start the web view with product_help_url while help stays
 * open. The secondary button must finish help.
 */
package com.tellalin.honda.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tellalin.honda.web.WebViewActivity;
import com.tellalin.pro.mix.R;

/** J05: connection help, opened by home's add device: four numbered steps, help page, back. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionHelpActivityTest {

    @Test
    public void listsTheStepsOpensTheHelpPageAndGoesBack() throws Exception {
        MyProActivity home = Robolectric.buildActivity(MyProActivity.class, MyProActivityTest.homeIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The logo click is home's add-device path; nextScreen returns the intent that the click
        // started.
        home.findViewById(R.id.logo).performClick();
        ConnectionHelpActivity help = Robolectric.buildActivity(ConnectionHelpActivity.class, MyProActivityTest.nextScreen(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView steps = help.findViewById(R.id.connection_help_items);
        // The adapter's count is checked first, so a missing row below fails as a wrong count
        // rather than as a missing child.
        assertEquals(4, steps.getAdapter().getItemCount());
        steps.measure(800, 1600);
        steps.layout(0, 0, 800, 1600);
        // Each row is a ViewGroup whose first child holds the step number and whose second holds
        // the step text. getChildAt(3) is the fourth laid-out row, which exists only if all four
        // rows fit in the 1600 pixels.
        TextView number = (TextView) ((android.view.ViewGroup) steps.getChildAt(3)).getChildAt(0);
        TextView text = (TextView) ((android.view.ViewGroup) steps.getChildAt(3)).getChildAt(1);
        assertEquals("4", number.getText().toString());
        assertEquals(help.getString(R.string.connection_help_step_4), text.getText().toString());

        help.findViewById(R.id.primary_action_button).performClick();
        Intent web = MyProActivityTest.nextScreen(help);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(help.getString(R.string.product_help_url), web.getStringExtra("weburl"));
        // Opening the web page must leave help open, so the later finish can only come from the
        // secondary button.
        assertFalse(help.isFinishing());

        help.findViewById(R.id.secondary_action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.isFinishing());
    }
}
