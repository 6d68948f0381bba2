/*
 * Dagger factory that returns a fixed set of three supported product ids.
 */
package app.device;

import com.tellalin.bmap.model.enums.BoseProductId;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.collections.SetsKt;

public final class SupportedDevicesProvider implements Factory<Set<BoseProductId>> {
  private final SupportedDevicesModule module;

  public SupportedDevicesProvider(SupportedDevicesModule module) {
    this.module = module;
  }

  @Override
  public final Set<BoseProductId> get() {
    // setOf drops duplicates and keeps the listed order. The set is never empty, which the
    // EnumSet.copyOf call in DeviceSettingsProvider requires.
    return Preconditions.checkNotNull(
        SetsKt.setOf(new BoseProductId[]{BoseProductId.FERRARI, BoseProductId.MCLAREN, BoseProductId.LOTUS}),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
