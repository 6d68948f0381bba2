package com.tellalin.honda.scenes;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tellalin.honda.products.KnobTestingActivity;
import com.tellalin.honda.ui.view.toolbar.EditToolbarView;
import com.tellalin.pro.mix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * J17: from the demo panel's scenes button, save a new scene: the panel gets result 500 with its
 * name and shows the banner, and the scenes screen lists it when opened again; deleting it there
 * (edit, check, delete, confirm) takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenesManagementActivityTest {

    @Test
    public void savingANewSceneReturnsItsNameToThePanel() throws Exception {
        Intent demo = new Intent(RuntimeEnvironment.getApplication(), KnobTestingActivity.class).putExtra("INTENT_KEY_IN_DEMO_MODE", true);
        KnobTestingActivity panel = Robolectric.buildActivity(KnobTestingActivity.class, demo).setup().get();
        idle();
        layout(panel).getChildAt(3).performClick(); // the scenes image
        idle();
        ShadowActivity.IntentForResult started = shadowOf(panel).getNextStartedActivityForResult();
        assertEquals(ScenesManagementActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false));

        ScenesManagementActivity scenes = Robolectric.buildActivity(ScenesManagementActivity.class, started.intent).setup().get();
        idle();
        layout(scenes).getChildAt(3).performClick(); // save new scene
        idle();
        View window = scenes.getWindow().getDecorView();
        EditText name = find(window, EditText.class);
        name.setText("Gig");
        idle();
        find((View) name.getParent(), Button.class).performClick();
        idle();
        assertEquals(500, shadowOf(scenes).getResultCode());
        assertEquals("Gig", shadowOf(scenes).getResultIntent().getStringExtra("scene"));
        assertTrue(scenes.isFinishing());

        shadowOf(panel).receiveResult(started.intent, 500, shadowOf(scenes).getResultIntent());
        idle();
        assertNotNull("the panel's banner", text(panel.getWindow().getDecorView(), "Scene Gig saved."));
        ScenesManagementActivity again = Robolectric.buildActivity(ScenesManagementActivity.class, started.intent).setup().get();
        idle();
        assertNotNull("the scene is stored and listed", text(again.getWindow().getDecorView(), "Gig"));

        // Delete it: edit, check the row, delete, confirm.
        EditToolbarView toolbar = find(again.getWindow().getDecorView(), EditToolbarView.class);
        toolbar.getMenu().performIdentifierAction(R.id.item_edit, 0);
        idle();
        ((ViewGroup) text(again.getWindow().getDecorView(), "Gig").getParent()).getChildAt(1).performClick(); // the row's overlay
        idle();
        toolbar.getMenu().performIdentifierAction(R.id.item_delete, 0);
        idle();
        text(again.findViewById(R.id.confirmation_view), "Delete").performClick();
        idle();
        assertNull("the scene is gone", text(again.getWindow().getDecorView(), "Gig"));
        assertEquals("deleting sets no result (501 is for saved changes)", Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    private static ViewGroup layout(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
