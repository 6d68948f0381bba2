/*
 * Inflates real layouts through DataBindingUtil under Robolectric and checks what the bindings
 * write into their views. Each test sets binding variables and flushes them with
 * executePendingBindings. Where a binding posts its rebind for later, the test advances the main
 * looper with runFrames before reading views back. setUp builds a fresh activity and parent
 * FrameLayout for every test, giving the bindings a real context and view hierarchy.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates layouts through DataBindingUtil (the stand-in runtime in stubs/ and the app's
 * LayoutBindingMapper), sets the binding variables and reads the bound views back.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingRuntimeTest {
    private AppCompatActivity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so inflation gets a
        // themed, live context.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
    }

    /** Runs the frames the bindings posted their rebinds to. */
    private static void runFrames() {
        // Advancing the main looper's clock by 100 ms runs everything posted up to that point,
        // including rebinds scheduled for a later frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The generated layouts hold binding slot n (n >= 1) as child n - 1 of the root. */
    private static View slot(ViewDataBinding binding, int n) {
        return ((ViewGroup) binding.getRoot()).getChildAt(n - 1);
    }

    @Test
    public void settingsToggleRow_bindsLabelsAndCheckedState_andFollowsTheToggleState() {
        // attachToParent true adds the inflated root to parent, which the check below confirms as
        // child 0.
        ToggleItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.listview_item_settings_toggle, parent, true);
        assertTrue(binding instanceof SettingsToggleItemBindingImpl);
        assertEquals(binding.getRoot(), parent.getChildAt(0));

        ToggleViewModel viewModel = new ToggleViewModel(true);
        binding.setPrimaryLabel("Phantom power");
        binding.setSecondaryLabel("Channel 1");
        // The row hands its toggle's view model to the toggle switch, as ToggleSettingsItem does.
        binding.toggleSwitch.setViewModel(viewModel);
        // Setting variables only marks the binding dirty; nothing reaches the views until
        // executePendingBindings.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        runFrames();

        assertFalse(binding.hasPendingBindings());
        assertEquals("Phantom power", binding.titleView.getText().toString());
        assertEquals(View.VISIBLE, binding.titleView.getVisibility());
        assertEquals("Channel 1", binding.subtitleView.getText().toString());
        assertTrue(binding.toggleSwitch.getSwitch().isChecked());

        // A property change of the observed state rebinds on the next frame.
        viewModel.toggleState.set(false);
        // The observable field notifies the binding, which posts the rebind rather than applying
        // it. Without this idle the switch would still read as checked.
        runFrames();
        assertFalse(binding.toggleSwitch.getSwitch().isChecked());

        // An empty title hides the title view.
        binding.setPrimaryLabel("");
        binding.executePendingBindings();
        // Title visibility follows the label: "" gives GONE, while the non-empty "Phantom power"
        // gave VISIBLE.
        assertEquals(View.GONE, binding.titleView.getVisibility());
    }

    @Test
    public void deviceCard_withoutDevice_showsTheDisconnectedPanelAndEmptyText() {
        // attachToParent false leaves the root detached, so it is added by hand below; this covers
        // the other inflate path.
        DeviceCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_listview_my_pro, parent, false);
        assertTrue(binding instanceof DeviceCardBindingImpl);
        parent.addView(binding.getRoot());

        // A null device is valid input: the binding must show the disconnected layout and an empty
        // name rather than fail.
        binding.setDevice(null);
        binding.executePendingBindings();

        assertEquals(View.VISIBLE, binding.leftPanel.getVisibility());
        assertEquals(View.GONE, binding.rightPanel.getVisibility());
        // Slot 4 is child index 3 of the root.
        TextView nameView = (TextView) slot(binding, 4);
        assertEquals("", nameView.getText().toString());
        // Bound views lose their binding tags once mapped.
        assertNull(nameView.getTag());
    }

    @Test
    public void onboardingScreen_bindsItsIncludedLayouts() {
        OnboardingFlowBinding binding =
                DataBindingUtil.setContentView(activity, R.layout.activity_onboarding);
        View root = binding.getRoot();
        assertEquals(4, ((ViewGroup) root).getChildCount());
        // The includes were bound as bindings of their own: their root tags are cleared.
        for (int i = 0; i < 4; i++) {
            assertNull(((ViewGroup) root).getChildAt(i).getTag());
        }

        // With no view model the pairing step shows and the loading error step does not.
        binding.setViewModel(null);
        // The pending bindings are flushed and the frames run before any visibility is read, so
        // both ways of applying the null model have settled.
        binding.executePendingBindings();
        runFrames();
        assertEquals(View.VISIBLE, ((ViewGroup) root).getChildAt(0).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) root).getChildAt(3).getVisibility());
    }
}
