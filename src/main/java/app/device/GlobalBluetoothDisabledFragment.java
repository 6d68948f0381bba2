/*
 * Shows the Bluetooth disabled layout bound to the coordinator's view model. onCreateView injects
 * the coordinator through the fragment component, inflates the layout with data binding and hands
 * the view model to the binding. The coordinator then handles the screen's events. TAG holds the
 * class's simple name, which is used when looking the fragment up by tag.
 */
package app.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tellalin.pro.mix.R;

import java.util.HashMap;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment shown when Bluetooth is disabled.
 */
public final class GlobalBluetoothDisabledFragment extends BaseBluetoothFragment {
    public static final Companion Companion = new Companion((byte) 0);
    private static final String TAG;
    public GlobalBluetoothDisabledCoordinator coordinator;
    private HashMap viewCache;

    public static String getFragmentTag() {
        return TAG;
    }

    static {
        String simpleName = GlobalBluetoothDisabledFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "GlobalBluetoothDisabledE…nt::class.java.simpleName");
        TAG = simpleName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // This must run before coordinator is read below; if injection leaves it null, the check
        // throws UninitializedPropertyAccessException.
        DaggerInjector.getFragmentComponent((BaseBluetoothFragment) this).injectHelp(this);
        // The container argument is not used. The layout is inflated against a new RelativeLayout,
        // which supplies only layout parameters, and is not attached to it because attachToParent
        // is false.
        ViewDataBinding binding = DataBindingUtil.inflate((LayoutInflater) inflater, R.layout.fragment_global_bluetooth_disabled_error, (ViewGroup) (new RelativeLayout(this.getContext())), false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        GlobalBluetoothDisabledCoordinator coordinator = this.coordinator;
        if (coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }

        ((GlobalBluetoothDisabledBinding) binding).setViewModel(coordinator.viewModel);
        return ((GlobalBluetoothDisabledBinding) binding).getRoot();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views after the base teardown, so no views from the destroyed hierarchy
        // stay referenced; a null cache is skipped.
        this.clearViewCache();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
