/*
 * Holds the static provisions that the DeviceModule factories delegate to: an empty purchase list
 * stream, the default Bluetooth adapter, a context's Resources and a Gson instance. It also keeps
 * the feature flags given at construction.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;

import java.util.List;
import io.reactivex.Observable;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceModule {

  private final SharedPreferencesFeatureFlags featureFlags;

  public DeviceModule(SharedPreferencesFeatureFlags featureFlags) {
    Intrinsics.checkNotNullParameter(featureFlags, "featureFlags");
    this.featureFlags = featureFlags;
  }

  public static Observable<List<PurchaseDetails>> getEmptyDeviceList() {
    // Emits one empty list and then completes; subscribers never see a second value.
    Observable observable = Observable.just((List) EmptyList.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(observable, "Observable.just(emptyList())");
    return observable;
  }

  public static BluetoothAdapter getBluetoothAdapter() {
    // getDefaultAdapter returns null on hardware without Bluetooth, and the check then throws
    // instead of passing null on.
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    Intrinsics.checkNotNullExpressionValue(adapter, "BluetoothAdapter.getDefaultAdapter()");
    return adapter;
  }


   public static Resources getResources(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");

    Resources resources = context.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
    return resources;
  }

  public static Gson createBluetoothHelper() {
    // A new Gson is built on every call, so no instance is shared between callers.
    return new Gson();
  }


}
