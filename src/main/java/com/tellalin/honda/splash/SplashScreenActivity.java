/*
 * Shows the splash layout after injecting the activity's dependencies and asking for Bluetooth
 * permissions, and offers a per-activity cache of view lookups.
 */
package com.tellalin.honda.splash;

import android.os.Bundle;
import android.view.View;

import com.tellalin.pro.mix.R;

import java.util.HashMap;

import app.device.BaseBluetoothActivity;
import app.device.DaggerInjector;
import app.device.DiscoveryCoordinator;

public final class SplashScreenActivity extends BaseBluetoothActivity {
  public DiscoveryCoordinator discoveryCoordinator;
  private HashMap _$_findViewCache;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    DaggerInjector daggerInjector = DaggerInjector.INSTANCE;
    // Injection runs before super.onCreate, so discoveryCoordinator is already set while the base
    // class's onCreate runs.
    DaggerInjector.getActivityComponent(this).inject(this);
    super.onCreate(savedInstanceState);
    // Permissions are requested before the layout is set.
    requestBluetoothPermissions();
    setContentView(R.layout.activity_splash_screen);
  }

  @Override
  public final View findViewCached(int i) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
    if (view != null) {
      return view;
    }
    View findViewById = findViewById(i);
    this._$_findViewCache.put(Integer.valueOf(i), findViewById);
    return findViewById;
  }
}
