package app.device;

import android.content.Context;
import android.content.res.Resources;

/**
 * Provides Resources from the injected context.
 */
public final class DeviceModuleContextFactory implements Provider {
  /**
   * Never set here, so get() fails unless it is assigned elsewhere.
   */
  private Provider2<Context> contextProvider;

  public static Resources provideResources(Context context) {
      return DaggerPreconditions.checkNotNull(DeviceModule.getResources(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final Object get() {
    return provideResources(this.contextProvider.get());
  }
}
