/*
 * Base for screens that work with an active device: it runs dependency injection for this activity
 * type and then the Bluetooth base setup, and keeps its own per-instance cache of view lookups.
 */
package app.device;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public abstract class ActiveDeviceActivity extends BaseBluetoothActivity2 {
    public ActiveDeviceLostCoordinator activeDeviceLostCoordinator;
    private HashMap viewIdCache;

    @Override
    public void onCreate(Bundle bundle) {
        DaggerInjector.getActivityComponent(this).injectDialog((BaseBluetoothActivity2) this);
        super.onCreate(bundle);
    }

    /**
     * Memoizes findViewById by id; a null result is stored too but reads back as a miss, so an
     * absent view is looked up again on each call.
     */
    @Override
    public View findViewCached(int i) {
        if (this.viewIdCache == null) {
            this.viewIdCache = new HashMap();
        }
        View view = (View) this.viewIdCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewIdCache.put(Integer.valueOf(i), view);
        return view;
    }
}
