/*
 * Looks up the BmapService from its provider on every get and rejects a null service before
 * building the factory. Each call therefore returns a separate BmapDeviceFactory.
 */
package app.device;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provides a BmapDeviceFactory wrapped around the injected BmapService.
 */
public final class AppModuleBmapFactory implements Provider {
  @Override
  public final Object get() {
    BmapService bmapService = this.bmapService.get();
    Intrinsics.checkNotNullParameter(bmapService, "bmapService");

    return (BmapDeviceFactory) dagger.internal.Preconditions.checkNotNull(new BmapDeviceFactory(bmapService, (byte)0), "Cannot return null from a non-@Nullable @Provides method");
  }


  public AppModuleBmapFactory(AppModule module, Provider<BmapService> bmapService) {
    this.module = module;
    this.bmapService = bmapService;
  }

  private final AppModule module;
  private final Provider<BmapService> bmapService;
}
