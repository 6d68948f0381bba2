/*
 * Dagger factory that builds a BmapService from the Context and the supported product-id set. It
 * first copies that set into an EnumSet, so the service gets an enum-backed copy and not the
 * provider's instance.
 */
package app.device;

import android.content.Context;

import com.tellalin.bmap.model.enums.BoseProductId;

import java.util.EnumSet;
import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSettingsProvider implements Factory<BmapService> {
  private final SupportedDevicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Set<BoseProductId>> supportedDevicesProvider;

  public DeviceSettingsProvider(
      SupportedDevicesModule module,
      Provider<Context> contextProvider,
      Provider<Set<BoseProductId>> supportedDevicesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.supportedDevicesProvider = supportedDevicesProvider;
  }

  @Override
  public final BmapService get() {
    Context context = contextProvider.get();
    Set<BoseProductId> supportedDevices = supportedDevicesProvider.get();
    // Both dependencies are checked before use, and a null one fails with the parameter name given
    // here.
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(supportedDevices, "supportedDevices");
    // EnumSet.copyOf needs at least one element when it is given a plain Set, so an empty
    // supported set throws IllegalArgumentException here.
    EnumSet<BoseProductId> supportedDeviceSet = EnumSet.copyOf(supportedDevices);
    Intrinsics.checkExpressionValueIsNotNull(supportedDeviceSet, "EnumSet.copyOf(supportedDevices)");
    return Preconditions.checkNotNull(
        new BmapService(context, supportedDeviceSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
